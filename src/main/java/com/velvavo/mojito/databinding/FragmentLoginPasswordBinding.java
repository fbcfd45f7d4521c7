/*
 * Binds the password-entry layout: a password input, a highlight bar, an alert text, a banner text
 * and a text view for finding the password under a root ConstraintLayout. Each inflate overload
 * builds the tree and defers to bind, which resolves each view by id. bind throws a
 * NullPointerException naming the first one absent, and otherwise passes all of them to the
 * private constructor. getRoot returns the root bind was given; container refers to that same
 * object.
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

public final class FragmentLoginPasswordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView alertTextState;

  @NonNull
  public final ConstraintLayout container;

  /**
   * Plain View type, so any view class with this id is accepted.
   */
  @NonNull
  public final View edittextHighlightBar;

  @NonNull
  public final TextView findPassword;

  @NonNull
  public final TextView textBannerBig;

  @NonNull
  public final RoundedEditText userPassword;

  /**
   * Private; bind is the only caller and has null-checked each view first.
   */
  private FragmentLoginPasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView alertTextState, @NonNull ConstraintLayout container,
      @NonNull View edittextHighlightBar, @NonNull TextView findPassword,
      @NonNull TextView textBannerBig, @NonNull RoundedEditText userPassword) {
    this.rootView = rootView;
    this.alertTextState = alertTextState;
    this.container = container;
    this.edittextHighlightBar = edittextHighlightBar;
    this.findPassword = findPassword;
    this.textBannerBig = textBannerBig;
    this.userPassword = userPassword;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here in every case, so the returned view is the inflated root that
    // bind needs; when attachToParent is true the root is added to the parent by hand afterwards.
    View root = inflater.inflate(R.layout.fragment_login_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects the root of this layout; lookups run over rootView and its descendants in the order
   * below, and that order decides which id an error reports.
   */
  @NonNull
  public static FragmentLoginPasswordBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.alert_text_state;
      TextView alertTextState = rootView.findViewById(id);
      if (alertTextState == null) {
        break missingId;
      }

      // Cast only after alert_text_state is found, so a root of another type throws
      // ClassCastException here only when that first view exists.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.edittext_highlight_bar;
      View edittextHighlightBar = rootView.findViewById(id);
      if (edittextHighlightBar == null) {
        break missingId;
      }

      id = R.id.find_password;
      TextView findPassword = rootView.findViewById(id);
      if (findPassword == null) {
        break missingId;
      }

      id = R.id.text_banner_big;
      TextView textBannerBig = rootView.findViewById(id);
      if (textBannerBig == null) {
        break missingId;
      }

      // Last check: if only user_password is missing, the four lookups above succeed and id holds
      // user_password when the block is left.
      id = R.id.user_password;
      RoundedEditText userPassword = rootView.findViewById(id);
      if (userPassword == null) {
        break missingId;
      }

      return new FragmentLoginPasswordBinding((ConstraintLayout) rootView, alertTextState,
          container, edittextHighlightBar, findPassword, textBannerBig, userPassword);
    }
    // Resolves the int id to a name of the form package:id/entry, so the message reads as a
    // readable id rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
