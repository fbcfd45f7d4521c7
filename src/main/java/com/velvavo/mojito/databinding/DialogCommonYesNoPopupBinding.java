/*
 * Binds the dialog_common_yes_no_popup layout: a ConstraintLayout root with two TextViews, a
 * rounded content container and two rounded buttons. Both inflate overloads go through bind. bind
 * resolves the five children by ID in a fixed order and returns a binding only when all are found.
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
import com.velvavo.mojito.widget.RoundedConstraintLayout;
import com.velvavo.mojito.widget.RoundedTextView;

public final class DialogCommonYesNoPopupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView popupBigText;

  @NonNull
  public final RoundedConstraintLayout popupContent;

  @NonNull
  public final TextView popupMiddleText;

  /**
   * The no button and popupYesBtn share the RoundedTextView class but use distinct IDs, so each is
   * found separately.
   */
  @NonNull
  public final RoundedTextView popupNoBtn;

  @NonNull
  public final RoundedTextView popupYesBtn;

  private DialogCommonYesNoPopupBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView popupBigText, @NonNull RoundedConstraintLayout popupContent,
      @NonNull TextView popupMiddleText, @NonNull RoundedTextView popupNoBtn,
      @NonNull RoundedTextView popupYesBtn) {
    this.rootView = rootView;
    this.popupBigText = popupBigText;
    this.popupContent = popupContent;
    this.popupMiddleText = popupMiddleText;
    this.popupNoBtn = popupNoBtn;
    this.popupYesBtn = popupYesBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommonYesNoPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so no parent layout params are applied and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommonYesNoPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself, which bind needs;
    // attaching is done separately. attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_common_yes_no_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommonYesNoPopupBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // The lookups follow the field order. If both popup_no_btn and popup_yes_btn are missing, only
    // popup_no_btn is named.
    missingId: {
      id = R.id.popup_big_text;
      TextView popupBigText = rootView.findViewById(id);
      if (popupBigText == null) {
        break missingId;
      }

      id = R.id.popup_content;
      RoundedConstraintLayout popupContent = rootView.findViewById(id);
      if (popupContent == null) {
        break missingId;
      }

      id = R.id.popup_middle_text;
      TextView popupMiddleText = rootView.findViewById(id);
      if (popupMiddleText == null) {
        break missingId;
      }

      id = R.id.popup_no_btn;
      RoundedTextView popupNoBtn = rootView.findViewById(id);
      if (popupNoBtn == null) {
        break missingId;
      }

      id = R.id.popup_yes_btn;
      RoundedTextView popupYesBtn = rootView.findViewById(id);
      if (popupYesBtn == null) {
        break missingId;
      }

      // The cast requires rootView to be the layout's ConstraintLayout root, not one of its
      // children.
      return new DialogCommonYesNoPopupBinding((ConstraintLayout) rootView, popupBigText,
          popupContent, popupMiddleText, popupNoBtn, popupYesBtn);
    }
    // Reached only through a break, so id is always the ID of the view that was not found. Its
    // resource name is added to the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
