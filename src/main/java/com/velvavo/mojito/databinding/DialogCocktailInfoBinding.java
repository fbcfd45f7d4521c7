/*
 * Binds the dialog_cocktail_info layout to nineteen typed fields, covering images, texts,
 * containers, ConstraintLayout helpers and one nested binding for an included section. inflate
 * loads the layout under a ConstraintLayout root and delegates to bind. bind looks each ID up in
 * field order and stops at the first absent view. The paid_info_content section is handed to
 * ItemCocktailIngredientsBinding.bind, so that section's own children must also be present for
 * this binding to be created.
 */
package com.velvavo.mojito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.velvavo.mojito.R;
import com.velvavo.mojito.widget.HtmlTextView;
import com.velvavo.mojito.widget.MojitoGoldConstraintLayout;
import com.velvavo.mojito.widget.RoundedConstraintLayout;

public final class DialogCocktailInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final TextView cocktailAlcoholInfo;

  @NonNull
  public final ImageView cocktailDrinkImage;

  @NonNull
  public final ImageView cocktailGlassImage;

  @NonNull
  public final TextView cocktailGoldMentReadyText;

  /**
   * Typed as the app's HtmlTextView widget. The view under cocktail_gold_notify_text must be that
   * class, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final HtmlTextView cocktailGoldNotifyText;

  /**
   * A ConstraintLayout Barrier is a virtual helper that positions constrained views. It is found
   * by ID like a real view and must exist in the layout.
   */
  @NonNull
  public final Barrier cocktailHalfPos;

  @NonNull
  public final TextView cocktailName;

  @NonNull
  public final TextView cocktailNameSmall;

  @NonNull
  public final MojitoGoldConstraintLayout goldContainer;

  @NonNull
  public final ImageView goldLogo;

  @NonNull
  public final RoundedConstraintLayout infoContainer;

  /**
   * A ConstraintLayout Group, whose visibility setting applies to every view it references. It is
   * paired with paidUserViews below as a separate set of referenced views.
   */
  @NonNull
  public final Group notPaidUserViews;

  /**
   * Unlike the other fields this is a nested binding, not a View. Its root and children come from
   * the included section under paid_info_content.
   */
  @NonNull
  public final ItemCocktailIngredientsBinding paidInfoContent;

  @NonNull
  public final TextView paidInfoTitle;

  @NonNull
  public final TextView paidMentContent;

  @NonNull
  public final TextView paidMentTitle;

  /**
   * The second Group, a different ID from notPaidUserViews. The shown code does not tie the two
   * together; any pairing of their visibilities is up to callers.
   */
  @NonNull
  public final Group paidUserViews;

  /**
   * Private so that instances only come from bind, which guarantees every argument is non-null
   * before construction.
   */
  private DialogCocktailInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeBtn, @NonNull TextView cocktailAlcoholInfo,
      @NonNull ImageView cocktailDrinkImage, @NonNull ImageView cocktailGlassImage,
      @NonNull TextView cocktailGoldMentReadyText,
      @NonNull HtmlTextView cocktailGoldNotifyText, @NonNull Barrier cocktailHalfPos,
      @NonNull TextView cocktailName, @NonNull TextView cocktailNameSmall,
      @NonNull MojitoGoldConstraintLayout goldContainer, @NonNull ImageView goldLogo,
      @NonNull RoundedConstraintLayout infoContainer, @NonNull Group notPaidUserViews,
      @NonNull ItemCocktailIngredientsBinding paidInfoContent,
      @NonNull TextView paidInfoTitle, @NonNull TextView paidMentContent,
      @NonNull TextView paidMentTitle, @NonNull Group paidUserViews) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.cocktailAlcoholInfo = cocktailAlcoholInfo;
    this.cocktailDrinkImage = cocktailDrinkImage;
    this.cocktailGlassImage = cocktailGlassImage;
    this.cocktailGoldMentReadyText = cocktailGoldMentReadyText;
    this.cocktailGoldNotifyText = cocktailGoldNotifyText;
    this.cocktailHalfPos = cocktailHalfPos;
    this.cocktailName = cocktailName;
    this.cocktailNameSmall = cocktailNameSmall;
    this.goldContainer = goldContainer;
    this.goldLogo = goldLogo;
    this.infoContainer = infoContainer;
    this.notPaidUserViews = notPaidUserViews;
    this.paidInfoContent = paidInfoContent;
    this.paidInfoTitle = paidInfoTitle;
    this.paidMentContent = paidMentContent;
    this.paidMentTitle = paidMentTitle;
    this.paidUserViews = paidUserViews;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCocktailInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets default layout params until something attaches
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCocktailInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as this layout's root even when a
    // parent is given. addView afterwards does the attaching, and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_cocktail_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCocktailInfoBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // The block is left either by the return, once all nineteen lookups succeed, or by a break
    // that falls through to the throw below.
    missingId: {
      id = R.id.close_btn;
      ImageView closeBtn = rootView.findViewById(id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.cocktail_alcohol_info;
      TextView cocktailAlcoholInfo = rootView.findViewById(id);
      if (cocktailAlcoholInfo == null) {
        break missingId;
      }

      id = R.id.cocktail_drink_image;
      ImageView cocktailDrinkImage = rootView.findViewById(id);
      if (cocktailDrinkImage == null) {
        break missingId;
      }

      id = R.id.cocktail_glass_image;
      ImageView cocktailGlassImage = rootView.findViewById(id);
      if (cocktailGlassImage == null) {
        break missingId;
      }

      id = R.id.cocktail_gold_ment_ready_text;
      TextView cocktailGoldMentReadyText = rootView.findViewById(id);
      if (cocktailGoldMentReadyText == null) {
        break missingId;
      }

      id = R.id.cocktail_gold_notify_text;
      HtmlTextView cocktailGoldNotifyText = rootView.findViewById(id);
      if (cocktailGoldNotifyText == null) {
        break missingId;
      }

      id = R.id.cocktail_half_pos;
      Barrier cocktailHalfPos = rootView.findViewById(id);
      if (cocktailHalfPos == null) {
        break missingId;
      }

      id = R.id.cocktail_name;
      TextView cocktailName = rootView.findViewById(id);
      if (cocktailName == null) {
        break missingId;
      }

      id = R.id.cocktail_name_small;
      TextView cocktailNameSmall = rootView.findViewById(id);
      if (cocktailNameSmall == null) {
        break missingId;
      }

      id = R.id.gold_container;
      MojitoGoldConstraintLayout goldContainer = rootView.findViewById(id);
      if (goldContainer == null) {
        break missingId;
      }

      id = R.id.gold_logo;
      ImageView goldLogo = rootView.findViewById(id);
      if (goldLogo == null) {
        break missingId;
      }

      id = R.id.info_container;
      RoundedConstraintLayout infoContainer = rootView.findViewById(id);
      if (infoContainer == null) {
        break missingId;
      }

      id = R.id.not_paid_user_views;
      Group notPaidUserViews = rootView.findViewById(id);
      if (notPaidUserViews == null) {
        break missingId;
      }

      id = R.id.paid_info_content;
      // Fetched as a plain View because only its presence is checked here. The nested bind call
      // then resolves its typed contents.
      View paidInfoContent = rootView.findViewById(id);
      if (paidInfoContent == null) {
        break missingId;
      }
      // This runs before paid_info_title and the later IDs are checked. Any exception it throws
      // leaves this method straight away, and the remaining lookups are not reached.
      ItemCocktailIngredientsBinding binding_paidInfoContent = ItemCocktailIngredientsBinding.bind(paidInfoContent);

      id = R.id.paid_info_title;
      TextView paidInfoTitle = rootView.findViewById(id);
      if (paidInfoTitle == null) {
        break missingId;
      }

      id = R.id.paid_ment_content;
      TextView paidMentContent = rootView.findViewById(id);
      if (paidMentContent == null) {
        break missingId;
      }

      id = R.id.paid_ment_title;
      TextView paidMentTitle = rootView.findViewById(id);
      if (paidMentTitle == null) {
        break missingId;
      }

      id = R.id.paid_user_views;
      Group paidUserViews = rootView.findViewById(id);
      if (paidUserViews == null) {
        break missingId;
      }

      // The nested binding object is stored, not the raw paidInfoContent View, so callers reach
      // the included section's children through it.
      return new DialogCocktailInfoBinding((ConstraintLayout) rootView, closeBtn,
          cocktailAlcoholInfo, cocktailDrinkImage, cocktailGlassImage, cocktailGoldMentReadyText,
          cocktailGoldNotifyText, cocktailHalfPos, cocktailName, cocktailNameSmall, goldContainer,
          goldLogo, infoContainer, notPaidUserViews, binding_paidInfoContent, paidInfoTitle,
          paidMentContent, paidMentTitle, paidUserViews);
    }
    // id holds the last ID assigned before the break. If paid_ment_title is missing, for example,
    // the message names paid_ment_title even when earlier views exist.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
