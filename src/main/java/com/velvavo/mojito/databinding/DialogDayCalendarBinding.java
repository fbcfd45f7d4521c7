/*
 * Binds the dialog_day_calendar layout, whose root is the app's RoundedConstraintLayout, to a
 * close button, a date label, previous/next month buttons and a ViewPager2. inflate loads the
 * layout and delegates to bind. bind finds the five children by ID in field order and builds the
 * binding only when all exist.
 */
package com.velvavo.mojito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.velvavo.mojito.R;
import com.velvavo.mojito.widget.RoundedConstraintLayout;

public final class DialogDayCalendarBinding implements ViewBinding {
  /**
   * Typed as RoundedConstraintLayout, not a plain ConstraintLayout, so getRoot hands callers the
   * rounded container directly.
   */
  @NonNull
  private final RoundedConstraintLayout rootView;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final TextView currentDate;

  @NonNull
  public final ImageView nextMonthBtn;

  @NonNull
  public final ImageView previousMonthBtn;

  /**
   * A ViewPager2 resolved like the other children. Adapter and page callbacks are set by callers,
   * not here.
   */
  @NonNull
  public final ViewPager2 viewPager;

  private DialogDayCalendarBinding(@NonNull RoundedConstraintLayout rootView,
      @NonNull ImageView closeBtn, @NonNull TextView currentDate,
      @NonNull ImageView nextMonthBtn, @NonNull ImageView previousMonthBtn,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.currentDate = currentDate;
    this.nextMonthBtn = nextMonthBtn;
    this.previousMonthBtn = previousMonthBtn;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RoundedConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDayCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false flag give an unattached root with default layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDayCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as this layout's root; attaching, when requested,
    // happens through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_day_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDayCalendarBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // Lookups run in field order. For example, if current_date is missing, id is R.id.current_date
    // when the block is left, and the later buttons and pager are not searched.
    missingId: {
      id = R.id.close_btn;
      ImageView closeBtn = rootView.findViewById(id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.current_date;
      TextView currentDate = rootView.findViewById(id);
      if (currentDate == null) {
        break missingId;
      }

      id = R.id.next_month_btn;
      ImageView nextMonthBtn = rootView.findViewById(id);
      if (nextMonthBtn == null) {
        break missingId;
      }

      id = R.id.previous_month_btn;
      ImageView previousMonthBtn = rootView.findViewById(id);
      if (previousMonthBtn == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast requires the layout root passed in to be a RoundedConstraintLayout; any other
      // root class throws ClassCastException.
      return new DialogDayCalendarBinding((RoundedConstraintLayout) rootView, closeBtn, currentDate,
          nextMonthBtn, previousMonthBtn, viewPager);
    }
    // id is the ID whose lookup returned null. Its full resource name goes into the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
