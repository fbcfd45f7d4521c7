/*
 * Wraps the item_month_calendar_date layout, a single date cell with a day label, a check icon and
 * a rounded container holding a cocktail image and count. The inflate overloads build a standalone
 * tree for the cell and pass it to bind, which resolves all five child views and casts the top
 * view to ConstraintLayout. Because every field is required, a layout lacking any of these ids
 * cannot produce a binding.
 */
package com.velvavo.mojito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.velvavo.mojito.R;
import com.velvavo.mojito.widget.RoundedConstraintLayout;

public final class ItemMonthCalendarDateBinding implements ViewBinding {
  /**
   * Returned by getRoot; it comes from a cast in bind, so the layout's top element must be a
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView checkedIcon;

  /**
   * Typed as the custom RoundedConstraintLayout, so the view with month_cocktail_container must be
   * of that class or the assignment from findViewById fails with ClassCastException.
   */
  @NonNull
  public final RoundedConstraintLayout monthCocktailContainer;

  @NonNull
  public final TextView monthCocktailCount;

  @NonNull
  public final ImageView monthCocktailImage;

  @NonNull
  public final TextView monthDay;

  private ItemMonthCalendarDateBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView checkedIcon, @NonNull RoundedConstraintLayout monthCocktailContainer,
      @NonNull TextView monthCocktailCount, @NonNull ImageView monthCocktailImage,
      @NonNull TextView monthDay) {
    this.rootView = rootView;
    this.checkedIcon = checkedIcon;
    this.monthCocktailContainer = monthCocktailContainer;
    this.monthCocktailCount = monthCocktailCount;
    this.monthCocktailImage = monthCocktailImage;
    this.monthDay = monthDay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMonthCalendarDateBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces an unattached cell with no parent; the caller must add getRoot to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMonthCalendarDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout parameters here; attachToParent decides whether
    // addView runs, and a true value with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.item_month_calendar_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMonthCalendarDateBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order checked_icon, month_cocktail_container, month_cocktail_count,
    // month_cocktail_image, month_day; if, say, month_cocktail_image is missing, the fourth lookup
    // breaks with id set to it and month_day is never searched.
    missingId: {
      id = R.id.checked_icon;
      ImageView checkedIcon = rootView.findViewById(id);
      if (checkedIcon == null) {
        break missingId;
      }

      id = R.id.month_cocktail_container;
      RoundedConstraintLayout monthCocktailContainer = rootView.findViewById(id);
      if (monthCocktailContainer == null) {
        break missingId;
      }

      id = R.id.month_cocktail_count;
      TextView monthCocktailCount = rootView.findViewById(id);
      if (monthCocktailCount == null) {
        break missingId;
      }

      id = R.id.month_cocktail_image;
      ImageView monthCocktailImage = rootView.findViewById(id);
      if (monthCocktailImage == null) {
        break missingId;
      }

      id = R.id.month_day;
      TextView monthDay = rootView.findViewById(id);
      if (monthDay == null) {
        break missingId;
      }

      // All five references passed their null checks above, so the constructed binding holds no
      // null fields.
      return new ItemMonthCalendarDateBinding((ConstraintLayout) rootView, checkedIcon,
          monthCocktailContainer, monthCocktailCount, monthCocktailImage, monthDay);
    }
    // Only reached by break, so id is the first id in the lookup order that had no view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
