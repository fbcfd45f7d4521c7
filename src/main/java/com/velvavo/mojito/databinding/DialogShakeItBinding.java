/*
 * Binds the dialog_shake_it layout and exposes its ten child views, including a button, a progress
 * bar, an image and a Group, as public final fields. inflate builds the view tree and hands it to
 * bind, and bind may also be called on a tree inflated elsewhere. Either way, each field is
 * resolved by id and checked for null before the instance is created. The first missing view stops
 * the lookups and is named in a NullPointerException.
 */
package com.velvavo.mojito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.velvavo.mojito.R;
import com.velvavo.mojito.widget.HtmlTextView;
import com.velvavo.mojito.widget.RoundedConstraintLayout;
import com.velvavo.mojito.widget.RoundedTextView;

public final class DialogShakeItBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final TextView dialogBigText;

  @NonNull
  public final RoundedConstraintLayout dialogContent;

  @NonNull
  public final HtmlTextView dialogMiddleText;

  /**
   * A ConstraintLayout Group: changing its visibility applies to each view it references, so its
   * members are shown or hidden together.
   */
  @NonNull
  public final Group instantShakeIt;

  @NonNull
  public final TextView instantShakeItText;

  @NonNull
  public final View instantShakeItUnderBar;

  @NonNull
  public final ImageView shakeImage;

  @NonNull
  public final RoundedTextView shakeItButton;

  /**
   * The binding sets no state on this progress bar, so its initial visibility and progress come
   * from the layout file.
   */
  @NonNull
  public final ProgressBar shakeItProgress;

  /**
   * Private; only bind constructs it, after all ten lookups succeed.
   */
  private DialogShakeItBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView closeBtn,
      @NonNull TextView dialogBigText, @NonNull RoundedConstraintLayout dialogContent,
      @NonNull HtmlTextView dialogMiddleText, @NonNull Group instantShakeIt,
      @NonNull TextView instantShakeItText, @NonNull View instantShakeItUnderBar,
      @NonNull ImageView shakeImage, @NonNull RoundedTextView shakeItButton,
      @NonNull ProgressBar shakeItProgress) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.dialogBigText = dialogBigText;
    this.dialogContent = dialogContent;
    this.dialogMiddleText = dialogMiddleText;
    this.instantShakeIt = instantShakeIt;
    this.instantShakeItText = instantShakeItText;
    this.instantShakeItUnderBar = instantShakeItUnderBar;
    this.shakeImage = shakeImage;
    this.shakeItButton = shakeItButton;
    this.shakeItProgress = shakeItProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShakeItBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShakeItBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and attaches through addView below; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_shake_it, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShakeItBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before calling findViewById, so a break leaves id naming the view that was
    // not found. A view of the wrong class under an id throws ClassCastException at the typed
    // assignment instead of reaching the null check.
    missingId: {
      id = R.id.close_btn;
      ImageView closeBtn = rootView.findViewById(id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.dialog_big_text;
      TextView dialogBigText = rootView.findViewById(id);
      if (dialogBigText == null) {
        break missingId;
      }

      id = R.id.dialog_content;
      RoundedConstraintLayout dialogContent = rootView.findViewById(id);
      if (dialogContent == null) {
        break missingId;
      }

      id = R.id.dialog_middle_text;
      HtmlTextView dialogMiddleText = rootView.findViewById(id);
      if (dialogMiddleText == null) {
        break missingId;
      }

      id = R.id.instant_shake_it;
      // The Group needs its own id in the tree; finding it does not check that the views it
      // references exist.
      Group instantShakeIt = rootView.findViewById(id);
      if (instantShakeIt == null) {
        break missingId;
      }

      id = R.id.instant_shake_it_text;
      TextView instantShakeItText = rootView.findViewById(id);
      if (instantShakeItText == null) {
        break missingId;
      }

      id = R.id.instant_shake_it_under_bar;
      View instantShakeItUnderBar = rootView.findViewById(id);
      if (instantShakeItUnderBar == null) {
        break missingId;
      }

      id = R.id.shake_image;
      ImageView shakeImage = rootView.findViewById(id);
      if (shakeImage == null) {
        break missingId;
      }

      id = R.id.shake_it_button;
      RoundedTextView shakeItButton = rootView.findViewById(id);
      if (shakeItButton == null) {
        break missingId;
      }

      id = R.id.shake_it_progress;
      ProgressBar shakeItProgress = rootView.findViewById(id);
      if (shakeItProgress == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed; by this point all ten
      // children are non-null.
      return new DialogShakeItBinding((ConstraintLayout) rootView, closeBtn, dialogBigText,
          dialogContent, dialogMiddleText, instantShakeIt, instantShakeItText, instantShakeItUnderBar,
          shakeImage, shakeItButton, shakeItProgress);
    }
    // Resolves the numeric id to its full resource name for the message, so a missing
    // shake_it_progress yields a name ending in id/shake_it_progress.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
