/*
 * Wraps the snackbar_email_sent_content layout, whose root is a RoundedConstraintLayout with no
 * child views bound by id. Callers reach that view through getRoot. Both inflate overloads route
 * through bind, which validates the root and casts it.
 */
package com.velvavo.mojito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velvavo.mojito.R;
import com.velvavo.mojito.widget.RoundedConstraintLayout;

public final class SnackbarEmailSentContentBinding implements ViewBinding {
  @NonNull
  private final RoundedConstraintLayout rootView;

  private SnackbarEmailSentContentBinding(@NonNull RoundedConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RoundedConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SnackbarEmailSentContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SnackbarEmailSentContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; the view is added to it below, and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.snackbar_email_sent_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SnackbarEmailSentContentBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view passed in is not a RoundedConstraintLayout.
    return new SnackbarEmailSentContentBinding((RoundedConstraintLayout) rootView);
  }
}
