/*
 * Binds a layout whose root is a FlexboxLayout with no looked-up children. bind only rejects null
 * and casts, and inflate loads R.layout.item_cocktail_ingredients and delegates to bind.
 */
package com.velvavo.mojito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velvavo.mojito.R;
import com.google.android.flexbox.FlexboxLayout;

@SuppressWarnings("all")
public final class ItemCocktailIngredientsBinding implements ViewBinding {
  /**
   * The only stored view. Any children are added or read through getRoot, since no child ids are
   * resolved.
   */
  @NonNull
  private final FlexboxLayout rootView;

  private ItemCocktailIngredientsBinding(@NonNull FlexboxLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FlexboxLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCocktailIngredientsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCocktailIngredientsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_cocktail_ingredients, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCocktailIngredientsBinding bind(@NonNull View rootView) {
    // With nothing to find by id, a null root is the only failure, reported by parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The layout root must be a FlexboxLayout, or this cast throws ClassCastException.
    return new ItemCocktailIngredientsBinding((FlexboxLayout) rootView);
  }
}
