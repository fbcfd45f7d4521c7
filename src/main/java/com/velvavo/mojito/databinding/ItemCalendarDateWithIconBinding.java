/*
 * Binds a calendar cell whose LinearLayout root holds a RoundedTextView for the date and an
 * ImageView icon. inflate loads R.layout.item_calendar_date_with_icon and passes the root to bind.
 * bind finds both children by id and only then builds the instance, so the two public fields are
 * never null.
 */
package com.velvavo.mojito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velvavo.mojito.R;
import com.velvavo.mojito.widget.RoundedTextView;

@SuppressWarnings("all")
public final class ItemCalendarDateWithIconBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as RoundedTextView, so the view under item_date must be that class or a subclass;
   * otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final RoundedTextView itemDate;

  @NonNull
  public final ImageView itemIcon;

  private ItemCalendarDateWithIconBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedTextView itemDate, @NonNull ImageView itemIcon) {
    this.rootView = rootView;
    this.itemDate = itemDate;
    this.itemIcon = itemIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCalendarDateWithIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCalendarDateWithIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind receives the LinearLayout root. When attachToParent is true,
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.item_calendar_date_with_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCalendarDateWithIconBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the error.
    int id;
    // item_date is checked before item_icon, and id is set before each search. If both are
    // missing, the error names item_date only.
    missingId: {
      id = R.id.item_date;
      RoundedTextView itemDate = rootView.findViewById(R.id.item_date);
      if (itemDate == null) {
        break missingId;
      }

      id = R.id.item_icon;
      ImageView itemIcon = rootView.findViewById(R.id.item_icon);
      if (itemIcon == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast fails after both children were found.
      return new ItemCalendarDateWithIconBinding((LinearLayout) rootView, itemDate, itemIcon);
    }
    // Example: a layout without item_icon leaves id at R.id.item_icon, so the message ends with
    // package:id/item_icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
