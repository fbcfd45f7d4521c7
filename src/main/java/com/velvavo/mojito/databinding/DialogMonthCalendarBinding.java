/*
 * Binds the dialog_month_calendar layout, whose root is a CoordinatorLayout holding a RecyclerView
 * calendar, a close button, a gradient view, a RoundedConstraintLayout for the inner content and a
 * month label. inflate builds the tree and passes it to bind, which resolves the five children by
 * id and throws with the missing id's name if any is absent.
 */
package com.velvavo.mojito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.velvavo.mojito.R;
import com.velvavo.mojito.widget.RoundedConstraintLayout;

public final class DialogMonthCalendarBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Because this is a RecyclerView, the calendar cells come from whatever adapter and layout
   * manager the caller sets; bind only confirms that the view exists.
   */
  @NonNull
  public final RecyclerView calendarView;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final View gradientView;

  @NonNull
  public final RoundedConstraintLayout innerContent;

  @NonNull
  public final TextView selectMonth;

  /**
   * Private, so the only path to an instance is bind, after all five lookups succeed.
   */
  private DialogMonthCalendarBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RecyclerView calendarView, @NonNull ImageView closeBtn, @NonNull View gradientView,
      @NonNull RoundedConstraintLayout innerContent, @NonNull TextView selectMonth) {
    this.rootView = rootView;
    this.calendarView = calendarView;
    this.closeBtn = closeBtn;
    this.gradientView = gradientView;
    this.innerContent = innerContent;
    this.selectMonth = selectMonth;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMonthCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMonthCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attaching is done by addView below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_month_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMonthCalendarBinding bind(@NonNull View rootView) {
    int id;
    // Each step records id before its lookup, so a break carries the failing id to the error path.
    missingId: {
      id = R.id.calendar_view;
      RecyclerView calendarView = rootView.findViewById(id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.close_btn;
      ImageView closeBtn = rootView.findViewById(id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.gradient_view;
      View gradientView = rootView.findViewById(id);
      if (gradientView == null) {
        break missingId;
      }

      id = R.id.inner_content;
      RoundedConstraintLayout innerContent = rootView.findViewById(id);
      if (innerContent == null) {
        break missingId;
      }

      id = R.id.select_month;
      TextView selectMonth = rootView.findViewById(id);
      if (selectMonth == null) {
        break missingId;
      }

      // The cast requires the root to be a CoordinatorLayout; any other root type throws
      // ClassCastException.
      return new DialogMonthCalendarBinding((CoordinatorLayout) rootView, calendarView, closeBtn,
          gradientView, innerContent, selectMonth);
    }
    // id holds the lookup that failed, for example inner_content when calendar_view, close_btn and
    // gradient_view were found but the fourth lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
