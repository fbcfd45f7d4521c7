/*
 * Wraps the snackbar_email_sent layout, whose root is a CustomSnackbarView with no child views
 * bound by id. Both inflate overloads end in bind, which only checks for null and casts.
 */
package com.velvavo.mojito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velvavo.mojito.R;
import com.velvavo.mojito.widget.CustomSnackbarView;

public final class SnackbarEmailSentBinding implements ViewBinding {
  @NonNull
  private final CustomSnackbarView rootView;

  private SnackbarEmailSentBinding(@NonNull CustomSnackbarView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CustomSnackbarView getRoot() {
    return rootView;
  }

  @NonNull
  public static SnackbarEmailSentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SnackbarEmailSentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.snackbar_email_sent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SnackbarEmailSentBinding bind(@NonNull View rootView) {
    // Since there are no child lookups, this check is the only validation bind performs on its
    // argument.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be a CustomSnackbarView, or this cast throws ClassCastException.
    return new SnackbarEmailSentBinding((CustomSnackbarView) rootView);
  }
}
