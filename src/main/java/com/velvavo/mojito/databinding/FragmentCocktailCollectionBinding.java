/*
 * Binds the cocktail collection layout to typed fields: a RecyclerView list, a statistics block
 * with its title and link text, a top-cocktail image, container and label, a row of three emojis,
 * and several texts. inflate builds the tree from R.layout.fragment_cocktail_collection and passes
 * it to bind. bind looks up twelve ids in alphabetical order and wraps top_emoji_list with
 * ItemThreeHorizontalEmojisBinding. At the first missing id it throws with that view's resource
 * name; otherwise it builds the binding with a NestedScrollView root.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.velvavo.mojito.R;
import com.velvavo.mojito.widget.HtmlTextView;
import com.velvavo.mojito.widget.RoundedConstraintLayout;

public final class FragmentCocktailCollectionBinding implements ViewBinding {
  /**
   * bind casts the given root to NestedScrollView, so this binding fits only a layout whose top
   * element is that type.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Held as a plain View, unlike the about layout, which looks up an id of the same name as a
   * Guideline. Each binding types the field from its own layout.
   */
  @NonNull
  public final View centerLine;

  /**
   * The list widget only. This class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView cocktailRecyclerView;

  @NonNull
  public final ImageView mojitoHatImage;

  @NonNull
  public final TextView moreToStatistics;

  @NonNull
  public final HtmlTextView shakeItCountText;

  @NonNull
  public final RoundedConstraintLayout statisticsContainer;

  @NonNull
  public final TextView statisticsTitle;

  @NonNull
  public final ImageView topCocktail;

  @NonNull
  public final LinearLayout topCocktailContainer;

  @NonNull
  public final TextView topCocktailText;

  /**
   * Nested binding over the emoji row include. Its inner views are found inside the top_emoji_list
   * view.
   */
  @NonNull
  public final ItemThreeHorizontalEmojisBinding topEmojiList;

  @NonNull
  public final TextView topEmotionText;

  /**
   * Private, and reached only from bind after all lookups have succeeded.
   */
  private FragmentCocktailCollectionBinding(@NonNull NestedScrollView rootView,
      @NonNull View centerLine, @NonNull RecyclerView cocktailRecyclerView,
      @NonNull ImageView mojitoHatImage, @NonNull TextView moreToStatistics,
      @NonNull HtmlTextView shakeItCountText,
      @NonNull RoundedConstraintLayout statisticsContainer, @NonNull TextView statisticsTitle,
      @NonNull ImageView topCocktail, @NonNull LinearLayout topCocktailContainer,
      @NonNull TextView topCocktailText, @NonNull ItemThreeHorizontalEmojisBinding topEmojiList,
      @NonNull TextView topEmotionText) {
    this.rootView = rootView;
    this.centerLine = centerLine;
    this.cocktailRecyclerView = cocktailRecyclerView;
    this.mojitoHatImage = mojitoHatImage;
    this.moreToStatistics = moreToStatistics;
    this.shakeItCountText = shakeItCountText;
    this.statisticsContainer = statisticsContainer;
    this.statisticsTitle = statisticsTitle;
    this.topCocktail = topCocktail;
    this.topCocktailContainer = topCocktailContainer;
    this.topCocktailText = topCocktailText;
    this.topEmojiList = topEmojiList;
    this.topEmotionText = topEmotionText;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCocktailCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCocktailCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done below, and only on request, so parent must be non-null when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.fragment_cocktail_collection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCocktailCollectionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each lookup sets id first. For example, if center_line is present but cocktail_recycler_view
    // is missing, the error names cocktail_recycler_view.
    missingId: {
      id = R.id.center_line;
      View centerLine = rootView.findViewById(R.id.center_line);
      if (centerLine == null) {
        break missingId;
      }

      id = R.id.cocktail_recycler_view;
      RecyclerView cocktailRecyclerView = rootView.findViewById(R.id.cocktail_recycler_view);
      if (cocktailRecyclerView == null) {
        break missingId;
      }

      id = R.id.mojito_hat_image;
      ImageView mojitoHatImage = rootView.findViewById(R.id.mojito_hat_image);
      if (mojitoHatImage == null) {
        break missingId;
      }

      id = R.id.more_to_statistics;
      TextView moreToStatistics = rootView.findViewById(R.id.more_to_statistics);
      if (moreToStatistics == null) {
        break missingId;
      }

      id = R.id.shake_it_count_text;
      HtmlTextView shakeItCountText = rootView.findViewById(R.id.shake_it_count_text);
      if (shakeItCountText == null) {
        break missingId;
      }

      id = R.id.statistics_container;
      RoundedConstraintLayout statisticsContainer = rootView.findViewById(R.id.statistics_container);
      if (statisticsContainer == null) {
        break missingId;
      }

      id = R.id.statistics_title;
      TextView statisticsTitle = rootView.findViewById(R.id.statistics_title);
      if (statisticsTitle == null) {
        break missingId;
      }

      id = R.id.top_cocktail;
      ImageView topCocktail = rootView.findViewById(R.id.top_cocktail);
      if (topCocktail == null) {
        break missingId;
      }

      id = R.id.top_cocktail_container;
      LinearLayout topCocktailContainer = rootView.findViewById(R.id.top_cocktail_container);
      if (topCocktailContainer == null) {
        break missingId;
      }

      id = R.id.top_cocktail_text;
      TextView topCocktailText = rootView.findViewById(R.id.top_cocktail_text);
      if (topCocktailText == null) {
        break missingId;
      }

      id = R.id.top_emoji_list;
      // Found as a plain View and then handed to the nested bind. A missing inner emoji view
      // throws from there, before top_emotion_text is checked.
      View topEmojiList = rootView.findViewById(R.id.top_emoji_list);
      if (topEmojiList == null) {
        break missingId;
      }
      ItemThreeHorizontalEmojisBinding binding_topEmojiList = ItemThreeHorizontalEmojisBinding.bind(topEmojiList);

      id = R.id.top_emotion_text;
      TextView topEmotionText = rootView.findViewById(R.id.top_emotion_text);
      if (topEmotionText == null) {
        break missingId;
      }

      // The cast fails with ClassCastException unless the root is a NestedScrollView.
      return new FragmentCocktailCollectionBinding((NestedScrollView) rootView, centerLine,
          cocktailRecyclerView, mojitoHatImage, moreToStatistics, shakeItCountText,
          statisticsContainer, statisticsTitle, topCocktail, topCocktailContainer, topCocktailText,
          binding_topEmojiList, topEmotionText);
    }
    // Converts the failing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
