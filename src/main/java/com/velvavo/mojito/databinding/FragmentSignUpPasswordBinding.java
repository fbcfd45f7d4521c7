/*
 * Wraps the password sign-up layout, rooted in a ConstraintLayout. It exposes two edit fields, two
 * highlight bar views, two alert text views and a banner text. inflate always hands off to bind,
 * which resolves every child by id before the private constructor runs, so a returned binding
 * never holds a null field. A missing child ends in a NullPointerException naming its id.
 */
package com.velvavo.mojito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.velvavo.mojito.R;
import com.velvavo.mojito.widget.RoundedEditText;

public final class FragmentSignUpPasswordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView alertTextState;

  @NonNull
  public final TextView alertTextStateSecond;

  /**
   * The same object as the root; bind assigns it by casting rootView, not by an id lookup.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final View edittextHighlightBar;

  @NonNull
  public final View edittextHighlightBarSecond;

  @NonNull
  public final TextView textBannerBig;

  @NonNull
  public final RoundedEditText userNewPassword;

  @NonNull
  public final RoundedEditText userNewPasswordConfirm;

  /**
   * Argument order matches the alphabetical field order, so container sits between the alert texts
   * and the highlight bars even though it is the root.
   */
  private FragmentSignUpPasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView alertTextState, @NonNull TextView alertTextStateSecond,
      @NonNull ConstraintLayout container, @NonNull View edittextHighlightBar,
      @NonNull View edittextHighlightBarSecond, @NonNull TextView textBannerBig,
      @NonNull RoundedEditText userNewPassword,
      @NonNull RoundedEditText userNewPasswordConfirm) {
    this.rootView = rootView;
    this.alertTextState = alertTextState;
    this.alertTextStateSecond = alertTextStateSecond;
    this.container = container;
    this.edittextHighlightBar = edittextHighlightBar;
    this.edittextHighlightBarSecond = edittextHighlightBarSecond;
    this.textBannerBig = textBannerBig;
    this.userNewPassword = userNewPassword;
    this.userNewPasswordConfirm = userNewPasswordConfirm;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSignUpPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignUpPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. Attaching, if requested, is done by addView below and so
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_sign_up_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSignUpPasswordBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Breaking out of this labelled block skips the constructor call. id is set before each
    // lookup, so after a break it names the view that was not found.
    missingId: {
      id = R.id.alert_text_state;
      TextView alertTextState = rootView.findViewById(id);
      if (alertTextState == null) {
        break missingId;
      }

      id = R.id.alert_text_state_second;
      TextView alertTextStateSecond = rootView.findViewById(id);
      if (alertTextStateSecond == null) {
        break missingId;
      }

      // Unlike the nickname binding, this cast comes after two lookups. A missing alert_text_state
      // or alert_text_state_second is reported as a NullPointerException before a wrong root type
      // would throw ClassCastException.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.edittext_highlight_bar;
      View edittextHighlightBar = rootView.findViewById(id);
      if (edittextHighlightBar == null) {
        break missingId;
      }

      id = R.id.edittext_highlight_bar_second;
      View edittextHighlightBarSecond = rootView.findViewById(id);
      if (edittextHighlightBarSecond == null) {
        break missingId;
      }

      id = R.id.text_banner_big;
      TextView textBannerBig = rootView.findViewById(id);
      if (textBannerBig == null) {
        break missingId;
      }

      id = R.id.user_new_password;
      RoundedEditText userNewPassword = rootView.findViewById(id);
      if (userNewPassword == null) {
        break missingId;
      }

      id = R.id.user_new_password_confirm;
      RoundedEditText userNewPasswordConfirm = rootView.findViewById(id);
      if (userNewPasswordConfirm == null) {
        break missingId;
      }

      return new FragmentSignUpPasswordBinding((ConstraintLayout) rootView, alertTextState,
          alertTextStateSecond, container, edittextHighlightBar, edittextHighlightBarSecond,
          textBannerBig, userNewPassword, userNewPasswordConfirm);
    }
    // Builds the message from the resource name of id, so it names the failing view instead of a
    // bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
