/*
 * Binds the layout for finding a password by email: an email input, a highlight bar, two alert
 * texts and two banner texts under a root ConstraintLayout. Each inflate overload builds the tree
 * and defers to bind. bind looks up the six views by id, throws a NullPointerException naming the
 * first absent one, and otherwise passes them to the private constructor. Every field is final and
 * non-null, so code holding a binding can use any view without checks. container and getRoot both
 * refer to the root bind received.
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

public final class FragmentLoginPasswordFindBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView alertNonExistEmail;

  @NonNull
  public final TextView alertTextState;

  @NonNull
  public final ConstraintLayout container;

  /**
   * Plain View type, so any view class under this id is accepted.
   */
  @NonNull
  public final View edittextHighlightBar;

  @NonNull
  public final TextView textBannerBig;

  @NonNull
  public final TextView textBannerSmall;

  @NonNull
  public final RoundedEditText userEmail;

  /**
   * Private: every instance comes from bind with all seven views already checked for null.
   */
  private FragmentLoginPasswordFindBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView alertNonExistEmail, @NonNull TextView alertTextState,
      @NonNull ConstraintLayout container, @NonNull View edittextHighlightBar,
      @NonNull TextView textBannerBig, @NonNull TextView textBannerSmall,
      @NonNull RoundedEditText userEmail) {
    this.rootView = rootView;
    this.alertNonExistEmail = alertNonExistEmail;
    this.alertTextState = alertTextState;
    this.container = container;
    this.edittextHighlightBar = edittextHighlightBar;
    this.textBannerBig = textBannerBig;
    this.textBannerSmall = textBannerSmall;
    this.userEmail = userEmail;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root carries no parent layout params until it is added to a
   * container.
   */
  @NonNull
  public static FragmentLoginPasswordFindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginPasswordFindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes attachToRoot false so the inflater returns the layout's own root, not the parent; if
    // attachToParent is true, parent.addView below attaches it afterwards.
    View root = inflater.inflate(R.layout.fragment_login_password_find, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findViewById covers rootView and all descendants; the views are checked in the order below, so
   * with several missing only the earliest is named.
   */
  @NonNull
  public static FragmentLoginPasswordFindBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.alert_non_exist_email;
      TextView alertNonExistEmail = rootView.findViewById(id);
      if (alertNonExistEmail == null) {
        break missingId;
      }

      id = R.id.alert_text_state;
      TextView alertTextState = rootView.findViewById(id);
      if (alertTextState == null) {
        break missingId;
      }

      // The root is cast after two lookups, so with either alert text missing the error names that
      // id before the root's type is ever tested.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.edittext_highlight_bar;
      View edittextHighlightBar = rootView.findViewById(id);
      if (edittextHighlightBar == null) {
        break missingId;
      }

      id = R.id.text_banner_big;
      TextView textBannerBig = rootView.findViewById(id);
      if (textBannerBig == null) {
        break missingId;
      }

      id = R.id.text_banner_small;
      TextView textBannerSmall = rootView.findViewById(id);
      if (textBannerSmall == null) {
        break missingId;
      }

      // Example: if text_banner_small and user_email are both absent, the block is left at
      // text_banner_small, and user_email is never looked up.
      id = R.id.user_email;
      RoundedEditText userEmail = rootView.findViewById(id);
      if (userEmail == null) {
        break missingId;
      }

      return new FragmentLoginPasswordFindBinding((ConstraintLayout) rootView, alertNonExistEmail,
          alertTextState, container, edittextHighlightBar, textBannerBig, textBannerSmall,
          userEmail);
    }
    // Converts id to its resource name, e.g. ending in ":id/text_banner_small", for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
