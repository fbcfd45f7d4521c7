/*
 * Binds the dialog_mojito_gold layout, holding twenty child views that include a tab layout, a
 * view pager, a confetti view and two MojitoGoldConstraintLayout containers, one named for paid
 * users and one for users who have not paid. inflate builds the tree and delegates to bind, and
 * bind resolves each child by id in turn, stopping at the first null and reporting that id. The
 * fields are public and final, so callers read and configure the views directly while the binding
 * only guarantees they belong to this tree.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.velvavo.mojito.R;
import com.velvavo.mojito.widget.HtmlTextView;
import com.velvavo.mojito.widget.MojitoGoldConstraintLayout;
import com.google.android.material.tabs.TabLayout;

import nl.dionsegijn.konfetti.KonfettiView;

public final class DialogMojitoGoldBinding implements ViewBinding {
  /**
   * Root returned by getRoot; it is private and typed as ConstraintLayout, which bind enforces
   * with a cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final TextView discountedPercent;

  /**
   * A ConstraintLayout Group is not a container but a helper that applies visibility and elevation
   * to the views it references by id, so hiding it hides all of its members at once.
   */
  @NonNull
  public final Group earlyBirdViews;

  /**
   * Confetti view from the konfetti library; bind only requires that it exist in the tree.
   */
  @NonNull
  public final KonfettiView goldConfetti;

  /**
   * bind requires both this container and the paid one to be present, so showing only one of them
   * at a time is left to the caller.
   */
  @NonNull
  public final MojitoGoldConstraintLayout goldContainerForNotPaid;

  @NonNull
  public final MojitoGoldConstraintLayout goldContainerForPaid;

  @NonNull
  public final ImageView goldLogoImage;

  @NonNull
  public final HtmlTextView goldMent;

  @NonNull
  public final TextView goldPrice;

  @NonNull
  public final TextView highlightMentForNotPaidUser;

  @NonNull
  public final ImageView mojitoMainImage;

  @NonNull
  public final ImageView moreIcon;

  @NonNull
  public final TextView nicknameText;

  /**
   * Declared as plain View, so any widget class under this id passes bind.
   */
  @NonNull
  public final View originLine;

  @NonNull
  public final TextView originalPrice;

  @NonNull
  public final TextView restorePayment;

  @NonNull
  public final View restorePaymentUnderline;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView textForEarlyBird;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private; instances come only from bind, with each argument already checked for null.
   */
  private DialogMojitoGoldBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView closeBtn,
      @NonNull TextView discountedPercent, @NonNull Group earlyBirdViews,
      @NonNull KonfettiView goldConfetti,
      @NonNull MojitoGoldConstraintLayout goldContainerForNotPaid,
      @NonNull MojitoGoldConstraintLayout goldContainerForPaid, @NonNull ImageView goldLogoImage,
      @NonNull HtmlTextView goldMent, @NonNull TextView goldPrice,
      @NonNull TextView highlightMentForNotPaidUser, @NonNull ImageView mojitoMainImage,
      @NonNull ImageView moreIcon, @NonNull TextView nicknameText, @NonNull View originLine,
      @NonNull TextView originalPrice, @NonNull TextView restorePayment,
      @NonNull View restorePaymentUnderline, @NonNull TabLayout tabLayout,
      @NonNull TextView textForEarlyBird, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.discountedPercent = discountedPercent;
    this.earlyBirdViews = earlyBirdViews;
    this.goldConfetti = goldConfetti;
    this.goldContainerForNotPaid = goldContainerForNotPaid;
    this.goldContainerForPaid = goldContainerForPaid;
    this.goldLogoImage = goldLogoImage;
    this.goldMent = goldMent;
    this.goldPrice = goldPrice;
    this.highlightMentForNotPaidUser = highlightMentForNotPaidUser;
    this.mojitoMainImage = mojitoMainImage;
    this.moreIcon = moreIcon;
    this.nicknameText = nicknameText;
    this.originLine = originLine;
    this.originalPrice = originalPrice;
    this.restorePayment = restorePayment;
    this.restorePaymentUnderline = restorePaymentUnderline;
    this.tabLayout = tabLayout;
    this.textForEarlyBird = textForEarlyBird;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMojitoGoldBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent, so the root is neither attached nor given parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMojitoGoldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params, and attaching happens below so that both flag
    // values share one path; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_mojito_gold, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMojitoGoldBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run alphabetically by id name. id is assigned before each lookup, so a break leaves
    // it pointing at the first missing view, and the views after it are never searched.
    missingId: {
      id = R.id.close_btn;
      // findViewById is generic, so assigning its result to ImageView casts implicitly; a view of
      // another class under this id throws ClassCastException here rather than reaching the null
      // check.
      ImageView closeBtn = rootView.findViewById(id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.discounted_percent;
      TextView discountedPercent = rootView.findViewById(id);
      if (discountedPercent == null) {
        break missingId;
      }

      id = R.id.early_bird_views;
      // findViewById searches the root and its descendants, so the Group must itself carry this id
      // in the tree, separate from the ids of the views it references.
      Group earlyBirdViews = rootView.findViewById(id);
      if (earlyBirdViews == null) {
        break missingId;
      }

      id = R.id.gold_confetti;
      KonfettiView goldConfetti = rootView.findViewById(id);
      if (goldConfetti == null) {
        break missingId;
      }

      id = R.id.gold_container_for_not_paid;
      MojitoGoldConstraintLayout goldContainerForNotPaid = rootView.findViewById(id);
      if (goldContainerForNotPaid == null) {
        break missingId;
      }

      id = R.id.gold_container_for_paid;
      MojitoGoldConstraintLayout goldContainerForPaid = rootView.findViewById(id);
      if (goldContainerForPaid == null) {
        break missingId;
      }

      id = R.id.gold_logo_image;
      ImageView goldLogoImage = rootView.findViewById(id);
      if (goldLogoImage == null) {
        break missingId;
      }

      id = R.id.gold_ment;
      HtmlTextView goldMent = rootView.findViewById(id);
      if (goldMent == null) {
        break missingId;
      }

      id = R.id.gold_price;
      TextView goldPrice = rootView.findViewById(id);
      if (goldPrice == null) {
        break missingId;
      }

      id = R.id.highlight_ment_for_not_paid_user;
      TextView highlightMentForNotPaidUser = rootView.findViewById(id);
      if (highlightMentForNotPaidUser == null) {
        break missingId;
      }

      id = R.id.mojito_main_image;
      ImageView mojitoMainImage = rootView.findViewById(id);
      if (mojitoMainImage == null) {
        break missingId;
      }

      id = R.id.more_icon;
      ImageView moreIcon = rootView.findViewById(id);
      if (moreIcon == null) {
        break missingId;
      }

      id = R.id.nickname_text;
      TextView nicknameText = rootView.findViewById(id);
      if (nicknameText == null) {
        break missingId;
      }

      id = R.id.origin_line;
      View originLine = rootView.findViewById(id);
      if (originLine == null) {
        break missingId;
      }

      id = R.id.original_price;
      TextView originalPrice = rootView.findViewById(id);
      if (originalPrice == null) {
        break missingId;
      }

      id = R.id.restore_payment;
      TextView restorePayment = rootView.findViewById(id);
      if (restorePayment == null) {
        break missingId;
      }

      id = R.id.restore_payment_underline;
      View restorePaymentUnderline = rootView.findViewById(id);
      if (restorePaymentUnderline == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.text_for_early_bird;
      TextView textForEarlyBird = rootView.findViewById(id);
      if (textForEarlyBird == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws; once all twenty lookups have
      // passed, the constructor receives only non-null views.
      return new DialogMojitoGoldBinding((ConstraintLayout) rootView, closeBtn, discountedPercent,
          earlyBirdViews, goldConfetti, goldContainerForNotPaid, goldContainerForPaid,
          goldLogoImage, goldMent, goldPrice, highlightMentForNotPaidUser, mojitoMainImage,
          moreIcon, nicknameText, originLine, originalPrice, restorePayment,
          restorePaymentUnderline, tabLayout, textForEarlyBird, viewPager);
    }
    // This point is reached only through a break, with id still holding the failed lookup's value.
    // For example, if tab_layout is missing, the message ends with id/tab_layout, and
    // text_for_early_bird and view_pager are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
