/*
 * Binds the cocktail screen's layout, which holds two included sub-layouts: a cocktail collection
 * view and an empty-state view. bind finds each one by id and wraps it with its own binding class,
 * so the views inside them are reached through cocktailView and emptyView. Both sub-layouts are
 * required, and a missing one, or a missing view inside one, throws a NullPointerException.
 */
package com.velvavo.mojito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.velvavo.mojito.R;

public final class FragmentCocktailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nested binding over the cocktail_view include. Its root is the view found by that id inside
   * this layout.
   */
  @NonNull
  public final FragmentCocktailCollectionBinding cocktailView;

  /**
   * Nested binding over the empty_view include.
   */
  @NonNull
  public final FragmentEmptyCocktailBinding emptyView;

  private FragmentCocktailBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentCocktailCollectionBinding cocktailView,
      @NonNull FragmentEmptyCocktailBinding emptyView) {
    this.rootView = rootView;
    this.cocktailView = cocktailView;
    this.emptyView = emptyView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCocktailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCocktailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the check below, so parent must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_cocktail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCocktailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.cocktail_view;
      View cocktailView = rootView.findViewById(R.id.cocktail_view);
      if (cocktailView == null) {
        break missingId;
      }
      // FragmentCocktailCollectionBinding.bind checks its own thirteen lookups here, so a fault
      // inside the collection throws before empty_view is even looked up.
      FragmentCocktailCollectionBinding binding_cocktailView = FragmentCocktailCollectionBinding.bind(cocktailView);

      id = R.id.empty_view;
      View emptyView = rootView.findViewById(R.id.empty_view);
      if (emptyView == null) {
        break missingId;
      }
      // The empty-state binding is built only after the collection binding succeeded.
      FragmentEmptyCocktailBinding binding_emptyView = FragmentEmptyCocktailBinding.bind(emptyView);

      // The cast requires this layout's root to be a ConstraintLayout.
      return new FragmentCocktailBinding((ConstraintLayout) rootView, binding_cocktailView,
          binding_emptyView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
