/*
 * Wraps the item_statistics_cocktail layout, a row showing a cocktail image, name, count and a
 * ProgressBar, under a ConstraintLayout root. The inflate overloads build a standalone row and
 * hand it to bind, which resolves the four children and casts the top view to ConstraintLayout. If
 * any required id is absent, bind throws an exception naming the first one missing, so a returned
 * binding always has every field set.
 */
package com.velvavo.mojito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.velvavo.mojito.R;

public final class ItemStatisticsCocktailBinding implements ViewBinding {
  /**
   * Returned by getRoot and obtained by casting the inflated top view in bind, so that view must
   * be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ProgressBar field; the view with cocktail_bar must be a ProgressBar or a subclass, since
   * findViewById's result is assigned to this type.
   */
  @NonNull
  public final ProgressBar cocktailBar;

  @NonNull
  public final TextView cocktailCount;

  @NonNull
  public final ImageView cocktailImage;

  @NonNull
  public final TextView cocktailName;

  private ItemStatisticsCocktailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar cocktailBar, @NonNull TextView cocktailCount,
      @NonNull ImageView cocktailImage, @NonNull TextView cocktailName) {
    this.rootView = rootView;
    this.cocktailBar = cocktailBar;
    this.cocktailCount = cocktailCount;
    this.cocktailImage = cocktailImage;
    this.cocktailName = cocktailName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStatisticsCocktailBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a row with no parent and does not attach it; the caller adds getRoot where needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStatisticsCocktailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the returned root is the row itself; addView attaches it
    // only when asked, and that path needs a non-null parent.
    View root = inflater.inflate(R.layout.item_statistics_cocktail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStatisticsCocktailBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go cocktail_bar, cocktail_count, cocktail_image, cocktail_name; for example, if
    // cocktail_count is missing, the block breaks after the second lookup with id naming it, and
    // the last two views are not searched.
    missingId: {
      id = R.id.cocktail_bar;
      ProgressBar cocktailBar = rootView.findViewById(id);
      if (cocktailBar == null) {
        break missingId;
      }

      id = R.id.cocktail_count;
      TextView cocktailCount = rootView.findViewById(id);
      if (cocktailCount == null) {
        break missingId;
      }

      id = R.id.cocktail_image;
      ImageView cocktailImage = rootView.findViewById(id);
      if (cocktailImage == null) {
        break missingId;
      }

      id = R.id.cocktail_name;
      TextView cocktailName = rootView.findViewById(id);
      if (cocktailName == null) {
        break missingId;
      }

      // A top view of any other type fails this cast with ClassCastException, even when all four
      // children were found.
      return new ItemStatisticsCocktailBinding((ConstraintLayout) rootView, cocktailBar,
          cocktailCount, cocktailImage, cocktailName);
    }
    // getResourceName turns the numeric id into its full resource name, so the message points to
    // the layout entry that lacks the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
