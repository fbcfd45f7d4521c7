/*
 * Holds typed references to the four views of the item_statistics_emoji layout: a progress bar,
 * two text views and an image, under a ConstraintLayout root. Callers either inflate the layout
 * through an inflate overload, which always ends in bind, or pass an already inflated view
 * straight to bind. bind looks each view up by id in a fixed order and builds the binding only
 * when all four are found. Otherwise it throws, naming the first missing id.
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
import androidx.viewbinding.ViewBinding;

import com.velvavo.mojito.R;

public final class ItemStatisticsEmojiBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar emojiBar;

  @NonNull
  public final TextView emojiCount;

  @NonNull
  public final ImageView emojiImage;

  @NonNull
  public final TextView emojiName;

  private ItemStatisticsEmojiBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar emojiBar, @NonNull TextView emojiCount, @NonNull ImageView emojiImage,
      @NonNull TextView emojiName) {
    this.rootView = rootView;
    this.emojiBar = emojiBar;
    this.emojiCount = emojiCount;
    this.emojiImage = emojiImage;
    this.emojiName = emojiName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStatisticsEmojiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStatisticsEmojiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here lets the parent supply layout params while the flag below decides
    // separately whether to add the view, so the root is added at most once.
    View root = inflater.inflate(R.layout.item_statistics_emoji, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStatisticsEmojiBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id, so the error names the missing view
    int id;
    // Each failed lookup breaks out of this labeled block, skipping the constructor and falling
    // through to the throw below.
    missingId: {
      id = R.id.emoji_bar;
      ProgressBar emojiBar = rootView.findViewById(id);
      if (emojiBar == null) {
        break missingId;
      }

      id = R.id.emoji_count;
      TextView emojiCount = rootView.findViewById(id);
      if (emojiCount == null) {
        break missingId;
      }

      id = R.id.emoji_image;
      ImageView emojiImage = rootView.findViewById(id);
      if (emojiImage == null) {
        break missingId;
      }

      id = R.id.emoji_name;
      TextView emojiName = rootView.findViewById(id);
      if (emojiName == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ItemStatisticsEmojiBinding((ConstraintLayout) rootView, emojiBar, emojiCount,
          emojiImage, emojiName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
