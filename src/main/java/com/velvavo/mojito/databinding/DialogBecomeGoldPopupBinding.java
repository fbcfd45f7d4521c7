/*
 * Binds the dialog_become_gold_popup layout: a ConstraintLayout root with a confetti view, an
 * image, two TextViews, a rounded content container and a rounded yes button. Inflation always
 * ends in bind, which looks the six children up by ID in field order. The binding is built only
 * once all six are found, so every public field is non-null after construction.
 */
package com.velvavo.mojito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.velvavo.mojito.R;
import com.velvavo.mojito.widget.RoundedConstraintLayout;
import com.velvavo.mojito.widget.RoundedTextView;

import nl.dionsegijn.konfetti.KonfettiView;

public final class DialogBecomeGoldPopupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * findViewById's generic result is cast when it is assigned. A view of another class under
   * gold_confetti therefore throws ClassCastException instead of being reported as missing.
   */
  @NonNull
  public final KonfettiView goldConfetti;

  @NonNull
  public final ImageView goldPopup;

  @NonNull
  public final TextView popupBigText;

  /**
   * The popup's content container is found by ID like the other children, not used as the root;
   * getRoot still returns the outer ConstraintLayout.
   */
  @NonNull
  public final RoundedConstraintLayout popupContent;

  @NonNull
  public final TextView popupMiddleText;

  @NonNull
  public final RoundedTextView popupYesBtn;

  private DialogBecomeGoldPopupBinding(@NonNull ConstraintLayout rootView,
      @NonNull KonfettiView goldConfetti, @NonNull ImageView goldPopup,
      @NonNull TextView popupBigText, @NonNull RoundedConstraintLayout popupContent,
      @NonNull TextView popupMiddleText, @NonNull RoundedTextView popupYesBtn) {
    this.rootView = rootView;
    this.goldConfetti = goldConfetti;
    this.goldPopup = goldPopup;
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
  public static DialogBecomeGoldPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a standalone view with no parent layout params, for callers that attach it themselves,
    // such as a dialog's setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBecomeGoldPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the inflated root, not the parent; the optional
    // addView then attaches it. A true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_become_gold_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBecomeGoldPopupBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // The lookup order matches the field order, so when several views are missing only the
    // earliest in this sequence is reported.
    missingId: {
      id = R.id.gold_confetti;
      KonfettiView goldConfetti = rootView.findViewById(id);
      if (goldConfetti == null) {
        break missingId;
      }

      id = R.id.gold_popup;
      ImageView goldPopup = rootView.findViewById(id);
      if (goldPopup == null) {
        break missingId;
      }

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

      id = R.id.popup_yes_btn;
      RoundedTextView popupYesBtn = rootView.findViewById(id);
      if (popupYesBtn == null) {
        break missingId;
      }

      // rootView must be the layout's ConstraintLayout root; passing a child view, or a root of
      // another class, throws ClassCastException here.
      return new DialogBecomeGoldPopupBinding((ConstraintLayout) rootView, goldConfetti, goldPopup,
          popupBigText, popupContent, popupMiddleText, popupYesBtn);
    }
    // getResourceName returns the package-qualified type/entry form. For example, a missing
    // popup_yes_btn yields a message ending in id/popup_yes_btn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
