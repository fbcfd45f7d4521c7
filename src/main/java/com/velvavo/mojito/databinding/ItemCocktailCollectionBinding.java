/*
 * Binds a cocktail collection card whose RoundedConstraintLayout root holds a divider, an image,
 * five TextViews and an included emoji row. inflate loads R.layout.item_cocktail_collection and
 * hands the root to bind. bind looks up the eight ids in order, wraps the included row in its own
 * binding, and builds the instance only when all are present. Callers reach the emoji row's views
 * through topEmojiList rather than through this class's fields.
 */
package com.velvavo.mojito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velvavo.mojito.R;
import com.velvavo.mojito.widget.RoundedConstraintLayout;

@SuppressWarnings("all")
public final class ItemCocktailCollectionBinding implements ViewBinding {
  /**
   * Declared as RoundedConstraintLayout, so getRoot returns that type and bind casts the root to
   * it.
   */
  @NonNull
  private final RoundedConstraintLayout rootView;

  /**
   * Kept as a plain View, so no cast beyond View happens and any widget type under bottom_divider
   * is accepted.
   */
  @NonNull
  public final View bottomDivider;

  @NonNull
  public final TextView cocktailDate;

  @NonNull
  public final ImageView cocktailImage;

  @NonNull
  public final TextView cocktailName;

  @NonNull
  public final TextView emojiPlusCount;

  @NonNull
  public final TextView storyLength;

  @NonNull
  public final TextView storyTitle;

  /**
   * A nested binding, not a view. Its children are reached through this object, and its own root
   * is the view found under top_emoji_list.
   */
  @NonNull
  public final ItemThreeHorizontalEmojisBinding topEmojiList;

  private ItemCocktailCollectionBinding(@NonNull RoundedConstraintLayout rootView,
      @NonNull View bottomDivider, @NonNull TextView cocktailDate,
      @NonNull ImageView cocktailImage, @NonNull TextView cocktailName,
      @NonNull TextView emojiPlusCount, @NonNull TextView storyLength, @NonNull TextView storyTitle,
      @NonNull ItemThreeHorizontalEmojisBinding topEmojiList) {
    this.rootView = rootView;
    this.bottomDivider = bottomDivider;
    this.cocktailDate = cocktailDate;
    this.cocktailImage = cocktailImage;
    this.cocktailName = cocktailName;
    this.emojiPlusCount = emojiPlusCount;
    this.storyLength = storyLength;
    this.storyTitle = storyTitle;
    this.topEmojiList = topEmojiList;
  }

  @Override
  @NonNull
  public RoundedConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCocktailCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCocktailCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the card root is what bind receives. attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_cocktail_collection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCocktailCollectionBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the error.
    int id;
    // Eight lookups run from bottom_divider to top_emoji_list, each setting id before searching.
    // The first null result breaks to the throw, so only the earliest missing id is reported.
    missingId: {
      id = R.id.bottom_divider;
      View bottomDivider = rootView.findViewById(R.id.bottom_divider);
      if (bottomDivider == null) {
        break missingId;
      }

      id = R.id.cocktail_date;
      TextView cocktailDate = rootView.findViewById(R.id.cocktail_date);
      if (cocktailDate == null) {
        break missingId;
      }

      id = R.id.cocktail_image;
      ImageView cocktailImage = rootView.findViewById(R.id.cocktail_image);
      if (cocktailImage == null) {
        break missingId;
      }

      id = R.id.cocktail_name;
      TextView cocktailName = rootView.findViewById(R.id.cocktail_name);
      if (cocktailName == null) {
        break missingId;
      }

      id = R.id.emoji_plus_count;
      TextView emojiPlusCount = rootView.findViewById(R.id.emoji_plus_count);
      if (emojiPlusCount == null) {
        break missingId;
      }

      id = R.id.story_length;
      TextView storyLength = rootView.findViewById(R.id.story_length);
      if (storyLength == null) {
        break missingId;
      }

      id = R.id.story_title;
      TextView storyTitle = rootView.findViewById(R.id.story_title);
      if (storyTitle == null) {
        break missingId;
      }

      // Looked up as a plain View because only its presence is checked here. Its children are
      // resolved by the nested bind call below.
      id = R.id.top_emoji_list;
      View topEmojiList = rootView.findViewById(R.id.top_emoji_list);
      if (topEmojiList == null) {
        break missingId;
      }
      // No null check follows this call, so whatever the nested bind throws goes straight to the
      // caller instead of to the error below.
      ItemThreeHorizontalEmojisBinding binding__topEmojiList = ItemThreeHorizontalEmojisBinding.bind(topEmojiList);

      // Reached only when all lookups succeed. The root must be a RoundedConstraintLayout, or this
      // cast throws ClassCastException.
      return new ItemCocktailCollectionBinding((RoundedConstraintLayout) rootView, bottomDivider,
          cocktailDate, cocktailImage, cocktailName, emojiPlusCount, storyLength, storyTitle,
          binding__topEmojiList);
    }
    // Example: without story_title, id holds R.id.story_title and the message ends with
    // package:id/story_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
