/*
 * Inflates or binds the emoji collection dialog layout and exposes its child views as final fields
 * typed to their widget classes. Callers either use inflate, which builds the view tree from
 * R.layout.dialog_emoji_collection and hands it to bind, or call bind directly on a tree they
 * already inflated. bind looks up six required children by id and stops at the first one it cannot
 * find, throwing with that id's resource name. As a result, any instance that is created holds
 * only non-null references.
 */
package com.velvavo.mojito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.velvavo.mojito.R;
import com.velvavo.mojito.widget.HtmlTextView;
import com.velvavo.mojito.widget.RoundedConstraintLayout;

public final class DialogEmojiCollectionBinding implements ViewBinding {
  @NonNull
  private final RoundedConstraintLayout rootView;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final RecyclerView emojiRecyclerview;

  @NonNull
  public final TextView noEmotionText;

  @NonNull
  public final HtmlTextView passedTotalEmotion;

  @NonNull
  public final RoundedConstraintLayout resetBtn;

  /**
   * Private, so instances come only from bind, after each view has passed its null check.
   */
  private DialogEmojiCollectionBinding(@NonNull RoundedConstraintLayout rootView,
      @NonNull ImageView closeBtn, @NonNull TextView dialogTitle,
      @NonNull RecyclerView emojiRecyclerview, @NonNull TextView noEmotionText,
      @NonNull HtmlTextView passedTotalEmotion, @NonNull RoundedConstraintLayout resetBtn) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.dialogTitle = dialogTitle;
    this.emojiRecyclerview = emojiRecyclerview;
    this.noEmotionText = noEmotionText;
    this.passedTotalEmotion = passedTotalEmotion;
    this.resetBtn = resetBtn;
  }

  @Override
  @NonNull
  public RoundedConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEmojiCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEmojiCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater: parent only supplies layout params here,
    // and the explicit addView below does the attaching. A true flag with a null parent therefore
    // fails at addView.
    View root = inflater.inflate(R.layout.dialog_emoji_collection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEmojiCollectionBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path, with id still set
    // to the view that was not found.
    missingId: {
      id = R.id.close_btn;
      ImageView closeBtn = rootView.findViewById(id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      TextView dialogTitle = rootView.findViewById(id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.emoji_recyclerview;
      RecyclerView emojiRecyclerview = rootView.findViewById(id);
      if (emojiRecyclerview == null) {
        break missingId;
      }

      id = R.id.no_emotion_text;
      TextView noEmotionText = rootView.findViewById(id);
      if (noEmotionText == null) {
        break missingId;
      }

      id = R.id.passed_total_emotion;
      HtmlTextView passedTotalEmotion = rootView.findViewById(id);
      if (passedTotalEmotion == null) {
        break missingId;
      }

      id = R.id.reset_btn;
      RoundedConstraintLayout resetBtn = rootView.findViewById(id);
      if (resetBtn == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RoundedConstraintLayout; any other root type
      // throws ClassCastException even if all six children were found.
      return new DialogEmojiCollectionBinding((RoundedConstraintLayout) rootView, closeBtn,
          dialogTitle, emojiRecyclerview, noEmotionText, passedTotalEmotion, resetBtn);
    }
    // getResourceName turns the int id into its package:type/name form so the message names the
    // view, for example a name ending in id/close_btn when the first lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
