/*
 * Binds an emoji collection row whose LinearLayout root holds an icon, a name text, a count text
 * and a minus icon. inflate loads R.layout.item_emoji_collection and hands the root to bind. bind
 * finds all four children by id, in order, before the private constructor stores them, so no
 * public field is ever null.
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
public final class ItemEmojiCollectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemEmojiCount;

  @NonNull
  public final ImageView itemEmojiIcon;

  @NonNull
  public final TextView itemEmojiText;

  /**
   * An ImageView like itemEmojiIcon. It is required, so bind fails if minus_icon is absent.
   */
  @NonNull
  public final ImageView minusIcon;

  private ItemEmojiCollectionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView itemEmojiCount, @NonNull ImageView itemEmojiIcon,
      @NonNull TextView itemEmojiText, @NonNull ImageView minusIcon) {
    this.rootView = rootView;
    this.itemEmojiCount = itemEmojiCount;
    this.itemEmojiIcon = itemEmojiIcon;
    this.itemEmojiText = itemEmojiText;
    this.minusIcon = minusIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEmojiCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEmojiCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the LinearLayout root is returned for bind. Attaching by hand needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.item_emoji_collection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEmojiCollectionBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the error.
    int id;
    // Lookups go item_emoji_count, item_emoji_icon, item_emoji_text, minus_icon, each setting id
    // first. Each result is cast to its field type on assignment, so a wrong widget type under a
    // correct id throws ClassCastException.
    missingId: {
      id = R.id.item_emoji_count;
      TextView itemEmojiCount = rootView.findViewById(R.id.item_emoji_count);
      if (itemEmojiCount == null) {
        break missingId;
      }

      id = R.id.item_emoji_icon;
      ImageView itemEmojiIcon = rootView.findViewById(R.id.item_emoji_icon);
      if (itemEmojiIcon == null) {
        break missingId;
      }

      id = R.id.item_emoji_text;
      TextView itemEmojiText = rootView.findViewById(R.id.item_emoji_text);
      if (itemEmojiText == null) {
        break missingId;
      }

      id = R.id.minus_icon;
      ImageView minusIcon = rootView.findViewById(R.id.minus_icon);
      if (minusIcon == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed. The root must be a LinearLayout, or this cast
      // fails.
      return new ItemEmojiCollectionBinding((LinearLayout) rootView, itemEmojiCount, itemEmojiIcon,
          itemEmojiText, minusIcon);
    }
    // Example: if item_emoji_text and minus_icon are both missing, the break happens at
    // item_emoji_text, so the message names only that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
