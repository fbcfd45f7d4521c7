/*
 * Wraps the statistics layout, rooted in a ScrollView, in a typed holder for twenty-two child
 * views. These include cocktail, emoji and story containers, two RecyclerViews, text and image
 * views, and two ConstraintLayout Groups named for paid and not-paid views. Both inflate overloads
 * end in bind, which looks up each child by id in a fixed alphabetical order. It builds the
 * binding only when all of them are found; otherwise it throws, naming the first missing id. Every
 * public field is final and non-null once construction succeeds.
 */
package com.velvavo.mojito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.velvavo.mojito.R;
import com.velvavo.mojito.widget.HtmlTextView;
import com.velvavo.mojito.widget.MojitoGoldConstraintLayout;
import com.velvavo.mojito.widget.RoundedConstraintLayout;

public final class FragmentStatisticsBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final RoundedConstraintLayout cocktailControlBtn;

  @NonNull
  public final ImageView cocktailControlBtnIcon;

  @NonNull
  public final TextView cocktailControlBtnText;

  /**
   * Found by id only; the binding sets no adapter or layout manager, so the list shows no items
   * until something else attaches them.
   */
  @NonNull
  public final RecyclerView cocktailList;

  @NonNull
  public final RecyclerView emojiList;

  /**
   * Bound like any other child, so removing even this plain View from the layout makes bind throw.
   */
  @NonNull
  public final View emptyViewForPadding;

  @NonNull
  public final MojitoGoldConstraintLayout goldContainer;

  @NonNull
  public final View hiderForNotPaid;

  @NonNull
  public final ConstraintLayout infoForNotPaid;

  @NonNull
  public final RoundedConstraintLayout statisticsCocktailContainer;

  @NonNull
  public final RoundedConstraintLayout statisticsEmojiContainer;

  @NonNull
  public final HtmlTextView statisticsGoldTextBig;

  @NonNull
  public final TextView statisticsGoldTextMiddle;

  @NonNull
  public final ImageView statisticsMojitoImg;

  @NonNull
  public final TextView statisticsShakeItCount;

  @NonNull
  public final RoundedConstraintLayout statisticsStoryContainer;

  @NonNull
  public final TextView storyCountOfStatistics;

  @NonNull
  public final TextView storyStatistics;

  @NonNull
  public final TextView storyWordCountOfStatistics;

  @NonNull
  public final TextView thisMonth;

  /**
   * ConstraintLayout Groups: setting visibility on a Group applies it to every view the Group
   * references in the layout, so each of these fields switches a set of views at once.
   */
  @NonNull
  public final Group viewsForNotPaid;

  @NonNull
  public final Group viewsForPaid;

  /**
   * Private, so bind is the only way in. The twenty-three parameters follow the field order
   * exactly; swapping two of the same type, such as the two Groups, would still compile but store
   * the wrong views.
   */
  private FragmentStatisticsBinding(@NonNull ScrollView rootView,
      @NonNull RoundedConstraintLayout cocktailControlBtn,
      @NonNull ImageView cocktailControlBtnIcon, @NonNull TextView cocktailControlBtnText,
      @NonNull RecyclerView cocktailList, @NonNull RecyclerView emojiList,
      @NonNull View emptyViewForPadding, @NonNull MojitoGoldConstraintLayout goldContainer,
      @NonNull View hiderForNotPaid, @NonNull ConstraintLayout infoForNotPaid,
      @NonNull RoundedConstraintLayout statisticsCocktailContainer,
      @NonNull RoundedConstraintLayout statisticsEmojiContainer,
      @NonNull HtmlTextView statisticsGoldTextBig, @NonNull TextView statisticsGoldTextMiddle,
      @NonNull ImageView statisticsMojitoImg, @NonNull TextView statisticsShakeItCount,
      @NonNull RoundedConstraintLayout statisticsStoryContainer,
      @NonNull TextView storyCountOfStatistics, @NonNull TextView storyStatistics,
      @NonNull TextView storyWordCountOfStatistics, @NonNull TextView thisMonth,
      @NonNull Group viewsForNotPaid, @NonNull Group viewsForPaid) {
    this.rootView = rootView;
    this.cocktailControlBtn = cocktailControlBtn;
    this.cocktailControlBtnIcon = cocktailControlBtnIcon;
    this.cocktailControlBtnText = cocktailControlBtnText;
    this.cocktailList = cocktailList;
    this.emojiList = emojiList;
    this.emptyViewForPadding = emptyViewForPadding;
    this.goldContainer = goldContainer;
    this.hiderForNotPaid = hiderForNotPaid;
    this.infoForNotPaid = infoForNotPaid;
    this.statisticsCocktailContainer = statisticsCocktailContainer;
    this.statisticsEmojiContainer = statisticsEmojiContainer;
    this.statisticsGoldTextBig = statisticsGoldTextBig;
    this.statisticsGoldTextMiddle = statisticsGoldTextMiddle;
    this.statisticsMojitoImg = statisticsMojitoImg;
    this.statisticsShakeItCount = statisticsShakeItCount;
    this.statisticsStoryContainer = statisticsStoryContainer;
    this.storyCountOfStatistics = storyCountOfStatistics;
    this.storyStatistics = storyStatistics;
    this.storyWordCountOfStatistics = storyWordCountOfStatistics;
    this.thisMonth = thisMonth;
    this.viewsForNotPaid = viewsForNotPaid;
    this.viewsForPaid = viewsForPaid;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * With no parent, LayoutInflater has nothing to build LayoutParams from, so layout_* attributes
   * on the root ScrollView are not applied.
   */
  @NonNull
  public static FragmentStatisticsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStatisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent but never attaches during inflation: the root gets LayoutParams built for
    // parent, and addView below attaches only on request, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_statistics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStatisticsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step writes id first and breaks on null, so after a break id identifies the failing
    // lookup. Because the checks run alphabetically, a layout missing both emoji_list and
    // this_month reports emoji_list.
    missingId: {
      id = R.id.cocktail_control_btn;
      // findViewById is generic, so if the view with this id is of another class, this assignment
      // throws ClassCastException instead of reaching the null check.
      RoundedConstraintLayout cocktailControlBtn = rootView.findViewById(id);
      if (cocktailControlBtn == null) {
        break missingId;
      }

      id = R.id.cocktail_control_btn_icon;
      ImageView cocktailControlBtnIcon = rootView.findViewById(id);
      if (cocktailControlBtnIcon == null) {
        break missingId;
      }

      id = R.id.cocktail_control_btn_text;
      TextView cocktailControlBtnText = rootView.findViewById(id);
      if (cocktailControlBtnText == null) {
        break missingId;
      }

      id = R.id.cocktail_list;
      RecyclerView cocktailList = rootView.findViewById(id);
      if (cocktailList == null) {
        break missingId;
      }

      id = R.id.emoji_list;
      RecyclerView emojiList = rootView.findViewById(id);
      if (emojiList == null) {
        break missingId;
      }

      id = R.id.empty_view_for_padding;
      View emptyViewForPadding = rootView.findViewById(id);
      if (emptyViewForPadding == null) {
        break missingId;
      }

      id = R.id.gold_container;
      MojitoGoldConstraintLayout goldContainer = rootView.findViewById(id);
      if (goldContainer == null) {
        break missingId;
      }

      id = R.id.hider_for_not_paid;
      View hiderForNotPaid = rootView.findViewById(id);
      if (hiderForNotPaid == null) {
        break missingId;
      }

      id = R.id.info_for_not_paid;
      ConstraintLayout infoForNotPaid = rootView.findViewById(id);
      if (infoForNotPaid == null) {
        break missingId;
      }

      id = R.id.statistics_cocktail_container;
      RoundedConstraintLayout statisticsCocktailContainer = rootView.findViewById(id);
      if (statisticsCocktailContainer == null) {
        break missingId;
      }

      id = R.id.statistics_emoji_container;
      RoundedConstraintLayout statisticsEmojiContainer = rootView.findViewById(id);
      if (statisticsEmojiContainer == null) {
        break missingId;
      }

      id = R.id.statistics_gold_text_big;
      // The declared widget type must match the layout's view for this id; a plain TextView there
      // would fail at this assignment with ClassCastException.
      HtmlTextView statisticsGoldTextBig = rootView.findViewById(id);
      if (statisticsGoldTextBig == null) {
        break missingId;
      }

      id = R.id.statistics_gold_text_middle;
      TextView statisticsGoldTextMiddle = rootView.findViewById(id);
      if (statisticsGoldTextMiddle == null) {
        break missingId;
      }

      id = R.id.statistics_mojito_img;
      ImageView statisticsMojitoImg = rootView.findViewById(id);
      if (statisticsMojitoImg == null) {
        break missingId;
      }

      id = R.id.statistics_shake_it_count;
      TextView statisticsShakeItCount = rootView.findViewById(id);
      if (statisticsShakeItCount == null) {
        break missingId;
      }

      id = R.id.statistics_story_container;
      RoundedConstraintLayout statisticsStoryContainer = rootView.findViewById(id);
      if (statisticsStoryContainer == null) {
        break missingId;
      }

      id = R.id.story_count_of_statistics;
      TextView storyCountOfStatistics = rootView.findViewById(id);
      if (storyCountOfStatistics == null) {
        break missingId;
      }

      id = R.id.story_statistics;
      TextView storyStatistics = rootView.findViewById(id);
      if (storyStatistics == null) {
        break missingId;
      }

      id = R.id.story_word_count_of_statistics;
      TextView storyWordCountOfStatistics = rootView.findViewById(id);
      if (storyWordCountOfStatistics == null) {
        break missingId;
      }

      id = R.id.this_month;
      TextView thisMonth = rootView.findViewById(id);
      if (thisMonth == null) {
        break missingId;
      }

      id = R.id.views_for_not_paid;
      // Group is itself a View, so it is found by id like any other child.
      Group viewsForNotPaid = rootView.findViewById(id);
      if (viewsForNotPaid == null) {
        break missingId;
      }

      id = R.id.views_for_paid;
      Group viewsForPaid = rootView.findViewById(id);
      if (viewsForPaid == null) {
        break missingId;
      }

      // The ScrollView cast comes after every lookup, so any missing child is reported before a
      // root of the wrong type throws ClassCastException.
      return new FragmentStatisticsBinding((ScrollView) rootView, cocktailControlBtn,
          cocktailControlBtnIcon, cocktailControlBtnText, cocktailList, emojiList,
          emptyViewForPadding, goldContainer, hiderForNotPaid, infoForNotPaid,
          statisticsCocktailContainer, statisticsEmojiContainer, statisticsGoldTextBig,
          statisticsGoldTextMiddle, statisticsMojitoImg, statisticsShakeItCount,
          statisticsStoryContainer, storyCountOfStatistics, storyStatistics,
          storyWordCountOfStatistics, thisMonth, viewsForNotPaid, viewsForPaid);
    }
    // Reached only via break. The resource name makes the message readable, and the failure is
    // raised as a NullPointerException rather than a dedicated exception type.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
