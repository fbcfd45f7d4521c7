/*
 * Gives typed access to the single RecyclerView, no_cocktail_list, of the
 * fragment_no_shake_it_cocktail_collection layout, whose root is a NestedScrollView. The inflate
 * overloads inflate the layout unattached, add it to a parent only when asked, and pass the root
 * to bind, which finds the list or throws NullPointerException naming its id.
 */
package com.velvavo.mojito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.velvavo.mojito.R;

public final class FragmentNoShakeItCocktailCollectionBinding implements ViewBinding {
  /**
   * Typed as NestedScrollView because bind casts the root it receives to that class.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final RecyclerView noCocktailList;

  private FragmentNoShakeItCocktailCollectionBinding(@NonNull NestedScrollView rootView,
      @NonNull RecyclerView noCocktailList) {
    this.rootView = rootView;
    this.noCocktailList = noCocktailList;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNoShakeItCocktailCollectionBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNoShakeItCocktailCollectionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout root itself; attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_no_shake_it_cocktail_collection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNoShakeItCocktailCollectionBinding bind(@NonNull View rootView) {
    // The id is recorded first so that a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.no_cocktail_list;
      // Searches rootView and its descendants; a view under this id that is not a RecyclerView
      // throws ClassCastException here.
      RecyclerView noCocktailList = rootView.findViewById(id);
      if (noCocktailList == null) {
        break missingId;
      }

      // Reached only when the list was found; the root must be a NestedScrollView or the cast
      // throws.
      return new FragmentNoShakeItCocktailCollectionBinding((NestedScrollView) rootView,
          noCocktailList);
    }
    // Converts the id to its resource name, so the message names no_cocktail_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
