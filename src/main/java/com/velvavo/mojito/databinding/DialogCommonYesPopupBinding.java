/*
 * Binds the dialog_common_yes_popup layout: a ConstraintLayout root with a title TextView, a
 * rounded content container, an HTML-capable middle text and one rounded yes button. inflate loads
 * the layout and passes the root to bind. bind resolves the four children by ID and stops at the
 * first one missing.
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
import com.velvavo.mojito.widget.HtmlTextView;
import com.velvavo.mojito.widget.RoundedConstraintLayout;
import com.velvavo.mojito.widget.RoundedTextView;

public final class DialogCommonYesPopupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView popupBigText;

  @NonNull
  public final RoundedConstraintLayout popupContent;

  /**
   * Typed as the app's HtmlTextView, unlike the plain TextView in the yes/no popup, so this layout
   * must declare that widget under popup_middle_text.
   */
  @NonNull
  public final HtmlTextView popupMiddleText;

  @NonNull
  public final RoundedTextView popupYesBtn;

  private DialogCommonYesPopupBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView popupBigText, @NonNull RoundedConstraintLayout popupContent,
      @NonNull HtmlTextView popupMiddleText, @NonNull RoundedTextView popupYesBtn) {
    this.rootView = rootView;
    this.popupBigText = popupBigText;
    this.popupContent = popupContent;
    this.popupMiddleText = popupMiddleText;
    this.popupYesBtn = popupYesBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommonYesPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with default layout params, for callers such as a dialog that attach the
    // root themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommonYesPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the call return the popup's own root, not the parent. The optional
    // addView then attaches it, and a true flag with a null parent fails there.
    View root = inflater.inflate(R.layout.dialog_common_yes_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommonYesPopupBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // Four lookups in field order. The first failure breaks out with id set to that view's ID, and
    // the views after it are not checked.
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
      HtmlTextView popupMiddleText = rootView.findViewById(id);
      if (popupMiddleText == null) {
        break missingId;
      }

      id = R.id.popup_yes_btn;
      RoundedTextView popupYesBtn = rootView.findViewById(id);
      if (popupYesBtn == null) {
        break missingId;
      }

      // rootView must be the layout's ConstraintLayout root; a view of another class throws
      // ClassCastException here.
      return new DialogCommonYesPopupBinding((ConstraintLayout) rootView, popupBigText, popupContent,
          popupMiddleText, popupYesBtn);
    }
    // getResourceName turns the failed id into its package-qualified type/entry name. For example,
    // a missing popup_content gives a message ending in id/popup_content.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
