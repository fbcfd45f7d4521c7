/*
 * Binds an emoji tile whose LinearLayout root holds an ImageView and a name TextView. inflate
 * loads R.layout.item_emoji_image and passes the root to bind, which checks both ids before
 * building the instance.
 */
package com.velvavo.mojito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velvavo.mojito.R;

@SuppressWarnings("all")
public final class ItemEmojiImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView emojiImage;

  @NonNull
  public final TextView emojiName;

  private ItemEmojiImageBinding(@NonNull LinearLayout rootView, @NonNull ImageView emojiImage,
      @NonNull TextView emojiName) {
    this.rootView = rootView;
    this.emojiImage = emojiImage;
    this.emojiName = emojiName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEmojiImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEmojiImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the tile root comes back for bind. attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_emoji_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEmojiImageBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the error.
    int id;
    // emoji_image is searched before emoji_name, with id set first each time. A missing image is
    // therefore reported even when the name is also missing.
    missingId: {
      id = R.id.emoji_image;
      ImageView emojiImage = rootView.findViewById(R.id.emoji_image);
      if (emojiImage == null) {
        break missingId;
      }

      id = R.id.emoji_name;
      TextView emojiName = rootView.findViewById(R.id.emoji_name);
      if (emojiName == null) {
        break missingId;
      }

      // The root must be a LinearLayout. Otherwise this cast throws after both children were
      // found.
      return new ItemEmojiImageBinding((LinearLayout) rootView, emojiImage, emojiName);
    }
    // Example: without emoji_name, id holds R.id.emoji_name and the message ends with
    // package:id/emoji_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
