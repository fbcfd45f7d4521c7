/*
 * Binds the email login layout: an email input, a highlight bar, an alert text, a banner text and
 * a rounded text view under a root ConstraintLayout. Each inflate overload builds the tree and
 * defers to bind, which resolves each view by id under the root. bind throws a
 * NullPointerException naming the first missing view, and otherwise passes them all to the private
 * constructor. The fields are final, so a binding stays tied to the one tree it was built from.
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
import com.velvavo.mojito.widget.RoundedTextView;

public final class FragmentLoginByEmailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView alertTextState;

  @NonNull
  public final ConstraintLayout container;

  /**
   * Typed as plain View, so a view of any class carrying this id satisfies the lookup.
   */
  @NonNull
  public final View edittextHighlightBar;

  @NonNull
  public final RoundedTextView snackbarEmailSent;

  @NonNull
  public final TextView textBannerBig;

  @NonNull
  public final RoundedEditText userEmail;

  /**
   * Reached only from bind, after every argument has passed its null check.
   */
  private FragmentLoginByEmailBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView alertTextState, @NonNull ConstraintLayout container,
      @NonNull View edittextHighlightBar, @NonNull RoundedTextView snackbarEmailSent,
      @NonNull TextView textBannerBig, @NonNull RoundedEditText userEmail) {
    this.rootView = rootView;
    this.alertTextState = alertTextState;
    this.container = container;
    this.edittextHighlightBar = edittextHighlightBar;
    this.snackbarEmailSent = snackbarEmailSent;
    this.textBannerBig = textBannerBig;
    this.userEmail = userEmail;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginByEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginByEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the call returns the layout's own root rather than the
    // parent; the parent is used only for layout params until addView below.
    View root = inflater.inflate(R.layout.fragment_login_by_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findViewById searches rootView and all its descendants, so the bound views may sit at any
   * depth in the layout.
   */
  @NonNull
  public static FragmentLoginByEmailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.alert_text_state;
      TextView alertTextState = rootView.findViewById(id);
      if (alertTextState == null) {
        break missingId;
      }

      // The root is cast only after alert_text_state is found, so a wrong-typed root that also
      // lacks that view reports the missing id rather than a ClassCastException.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.edittext_highlight_bar;
      View edittextHighlightBar = rootView.findViewById(id);
      if (edittextHighlightBar == null) {
        break missingId;
      }

      id = R.id.snackbar_email_sent;
      RoundedTextView snackbarEmailSent = rootView.findViewById(id);
      if (snackbarEmailSent == null) {
        break missingId;
      }

      id = R.id.text_banner_big;
      TextView textBannerBig = rootView.findViewById(id);
      if (textBannerBig == null) {
        break missingId;
      }

      id = R.id.user_email;
      RoundedEditText userEmail = rootView.findViewById(id);
      if (userEmail == null) {
        break missingId;
      }

      return new FragmentLoginByEmailBinding((ConstraintLayout) rootView, alertTextState, container,
          edittextHighlightBar, snackbarEmailSent, textBannerBig, userEmail);
    }
    // Example: with user_email the only absent view, the four earlier checks pass, id ends as
    // user_email, and the message ends in ":id/user_email".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
