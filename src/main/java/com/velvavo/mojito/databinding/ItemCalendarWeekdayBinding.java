/*
 * Binds a layout whose root is a single TextView, used as a weekday label cell. bind only rejects
 * null and casts, and inflate loads R.layout.item_calendar_weekday and delegates to bind.
 */
package com.velvavo.mojito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velvavo.mojito.R;

@SuppressWarnings("all")
public final class ItemCalendarWeekdayBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ItemCalendarWeekdayBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCalendarWeekdayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCalendarWeekdayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the TextView itself because attachToRoot is false, and attaching needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.item_calendar_weekday, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCalendarWeekdayBinding bind(@NonNull View rootView) {
    // There are no children to look up, so a null root is the only case checked, and it is
    // reported by parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root other than a TextView throws ClassCastException here. getRoot returns this object.
    return new ItemCalendarWeekdayBinding((TextView) rootView);
  }
}
