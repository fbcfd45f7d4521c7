/*
 * Binds a layout whose root is a single RoundedTextView, used as one ingredient label. bind only
 * rejects null and casts, and inflate loads R.layout.item_cocktail_ingredients_textview and
 * delegates to bind.
 */
package com.velvavo.mojito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velvavo.mojito.R;
import com.velvavo.mojito.widget.RoundedTextView;

@SuppressWarnings("all")
public final class ItemCocktailIngredientsTextviewBinding implements ViewBinding {
  /**
   * getRoot returns this RoundedTextView, so callers set its text and styling on the root itself.
   */
  @NonNull
  private final RoundedTextView rootView;

  private ItemCocktailIngredientsTextviewBinding(@NonNull RoundedTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RoundedTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCocktailIngredientsTextviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCocktailIngredientsTextviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the label itself is returned. Attaching afterwards needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_cocktail_ingredients_textview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCocktailIngredientsTextviewBinding bind(@NonNull View rootView) {
    // No child lookups exist, so this null check is the whole validation, and its message is the
    // parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException here.
    return new ItemCocktailIngredientsTextviewBinding((RoundedTextView) rootView);
  }
}
