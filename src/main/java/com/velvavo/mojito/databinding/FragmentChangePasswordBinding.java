/*
 * Binds the change-password layout to typed fields: three RoundedEditText inputs for the current
 * password, the new one and its confirmation, each with a highlight bar View and an alert
 * TextView. inflate builds the tree from R.layout.fragment_change_password and passes its root to
 * bind. bind looks up all nine ids in a fixed order and, at the first one missing, throws with
 * that view's resource name. The constructor is private, so a binding exists only once every view
 * has been found.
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

public final class FragmentChangePasswordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * alertTextState1 to 3 and edittextHighlightBar1 to 3 are matched by number only through their
   * ids. Nothing in this class ties a given alert or bar to a particular input field.
   */
  @NonNull
  public final TextView alertTextState1;

  @NonNull
  public final TextView alertTextState2;

  @NonNull
  public final TextView alertTextState3;

  @NonNull
  public final View edittextHighlightBar1;

  @NonNull
  public final View edittextHighlightBar2;

  @NonNull
  public final View edittextHighlightBar3;

  /**
   * The three inputs are separate fields. Any comparison between the new password and its
   * confirmation has to be done by whoever holds this binding.
   */
  @NonNull
  public final RoundedEditText userNewPassword;

  @NonNull
  public final RoundedEditText userNewPasswordConfirm;

  @NonNull
  public final RoundedEditText userOriginPassword;

  /**
   * Takes already-found views and only stores them. It does no lookups and no checks of its own.
   */
  private FragmentChangePasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView alertTextState1, @NonNull TextView alertTextState2,
      @NonNull TextView alertTextState3, @NonNull View edittextHighlightBar1,
      @NonNull View edittextHighlightBar2, @NonNull View edittextHighlightBar3,
      @NonNull RoundedEditText userNewPassword, @NonNull RoundedEditText userNewPasswordConfirm,
      @NonNull RoundedEditText userOriginPassword) {
    this.rootView = rootView;
    this.alertTextState1 = alertTextState1;
    this.alertTextState2 = alertTextState2;
    this.alertTextState3 = alertTextState3;
    this.edittextHighlightBar1 = edittextHighlightBar1;
    this.edittextHighlightBar2 = edittextHighlightBar2;
    this.edittextHighlightBar3 = edittextHighlightBar3;
    this.userNewPassword = userNewPassword;
    this.userNewPasswordConfirm = userNewPasswordConfirm;
    this.userOriginPassword = userOriginPassword;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params and attachToParent is forced to false. A true
    // flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_change_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChangePasswordBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The lookup order decides which id the error reports. For example, if alert_text_state3 and
    // user_new_password are both absent, the break happens at alert_text_state3 and the message
    // names only that one.
    missingId: {
      id = R.id.alert_text_state1;
      TextView alertTextState1 = rootView.findViewById(R.id.alert_text_state1);
      if (alertTextState1 == null) {
        break missingId;
      }

      id = R.id.alert_text_state2;
      TextView alertTextState2 = rootView.findViewById(R.id.alert_text_state2);
      if (alertTextState2 == null) {
        break missingId;
      }

      id = R.id.alert_text_state3;
      TextView alertTextState3 = rootView.findViewById(R.id.alert_text_state3);
      if (alertTextState3 == null) {
        break missingId;
      }

      id = R.id.edittext_highlight_bar1;
      View edittextHighlightBar1 = rootView.findViewById(R.id.edittext_highlight_bar1);
      if (edittextHighlightBar1 == null) {
        break missingId;
      }

      id = R.id.edittext_highlight_bar2;
      View edittextHighlightBar2 = rootView.findViewById(R.id.edittext_highlight_bar2);
      if (edittextHighlightBar2 == null) {
        break missingId;
      }

      id = R.id.edittext_highlight_bar3;
      View edittextHighlightBar3 = rootView.findViewById(R.id.edittext_highlight_bar3);
      if (edittextHighlightBar3 == null) {
        break missingId;
      }

      id = R.id.user_new_password;
      RoundedEditText userNewPassword = rootView.findViewById(R.id.user_new_password);
      if (userNewPassword == null) {
        break missingId;
      }

      id = R.id.user_new_password_confirm;
      RoundedEditText userNewPasswordConfirm = rootView.findViewById(R.id.user_new_password_confirm);
      if (userNewPasswordConfirm == null) {
        break missingId;
      }

      // user_origin_password is checked last, even though its field holds the current password, so
      // it is reported only after every other view was found.
      id = R.id.user_origin_password;
      RoundedEditText userOriginPassword = rootView.findViewById(R.id.user_origin_password);
      if (userOriginPassword == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new FragmentChangePasswordBinding((ConstraintLayout) rootView, alertTextState1,
          alertTextState2, alertTextState3, edittextHighlightBar1, edittextHighlightBar2,
          edittextHighlightBar3, userNewPassword, userNewPasswordConfirm, userOriginPassword);
    }
    // Resolves the failing id to its resource name so the exception message shows which view was
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
