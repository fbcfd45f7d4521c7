/*
 * Binds the about screen's layout to typed fields. inflate builds the view tree from
 * R.layout.fragment_about_mojito and passes its root to bind, which looks up each required child
 * by id and throws if any is absent. The seven maker slots are wrapped by
 * ItemMojitoMakerBinding.bind, so the views inside each slot are reached through those nested
 * bindings and not through this class. Every field is final and set once by the private
 * constructor, so a binding can only come from inflate or bind, and it always holds all of its
 * views.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.velvavo.mojito.R;
import com.velvavo.mojito.widget.HtmlTextView;
import com.velvavo.mojito.widget.RoundedConstraintLayout;

public final class FragmentAboutMojitoBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final HtmlTextView aboutMojitoMent;

  @NonNull
  public final Guideline centerLine;

  @NonNull
  public final Guideline frontLine;

  /**
   * maker1 to maker7 are nested bindings for included item layouts. Their inner views are looked
   * up inside each maker view, so two makers can reuse the same inner ids without clashing.
   */
  @NonNull
  public final ItemMojitoMakerBinding maker1;

  @NonNull
  public final ItemMojitoMakerBinding maker2;

  @NonNull
  public final ItemMojitoMakerBinding maker3;

  @NonNull
  public final ItemMojitoMakerBinding maker4;

  @NonNull
  public final ItemMojitoMakerBinding maker5;

  @NonNull
  public final ItemMojitoMakerBinding maker6;

  @NonNull
  public final ItemMojitoMakerBinding maker7;

  @NonNull
  public final RoundedConstraintLayout moreAboutTeamBlender;

  @NonNull
  public final RoundedConstraintLayout openSourceLicense;

  @NonNull
  public final TextView peopleWhoMadeMojito;

  @NonNull
  public final TextView teamBlender;

  @NonNull
  public final ImageView topBanner;

  private FragmentAboutMojitoBinding(@NonNull ScrollView rootView,
      @NonNull HtmlTextView aboutMojitoMent, @NonNull Guideline centerLine,
      @NonNull Guideline frontLine, @NonNull ItemMojitoMakerBinding maker1,
      @NonNull ItemMojitoMakerBinding maker2, @NonNull ItemMojitoMakerBinding maker3,
      @NonNull ItemMojitoMakerBinding maker4, @NonNull ItemMojitoMakerBinding maker5,
      @NonNull ItemMojitoMakerBinding maker6, @NonNull ItemMojitoMakerBinding maker7,
      @NonNull RoundedConstraintLayout moreAboutTeamBlender,
      @NonNull RoundedConstraintLayout openSourceLicense, @NonNull TextView peopleWhoMadeMojito,
      @NonNull TextView teamBlender, @NonNull ImageView topBanner) {
    this.rootView = rootView;
    this.aboutMojitoMent = aboutMojitoMent;
    this.centerLine = centerLine;
    this.frontLine = frontLine;
    this.maker1 = maker1;
    this.maker2 = maker2;
    this.maker3 = maker3;
    this.maker4 = maker4;
    this.maker5 = maker5;
    this.maker6 = maker6;
    this.maker7 = maker7;
    this.moreAboutTeamBlender = moreAboutTeamBlender;
    this.openSourceLicense = openSourceLicense;
    this.peopleWhoMadeMojito = peopleWhoMadeMojito;
    this.teamBlender = teamBlender;
    this.topBanner = topBanner;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAboutMojitoBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so layout
    // attributes on the XML root that need a parent are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAboutMojitoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is forced to false here so that the parent is used only to build fitting
    // layout params, and the attach step below stays under this method's control. When
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_about_mojito, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the root whether or not it was attached, so a missing view fails the same way
    // in both cases.
    return bind(root);
  }

  @NonNull
  public static FragmentAboutMojitoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is set before each lookup, so at a break it names the first view that was not found. For
    // example, if about_mojito_ment is present but center_line is absent, id holds
    // R.id.center_line and the later ids are never checked.
    missingId: {
      id = R.id.about_mojito_ment;
      HtmlTextView aboutMojitoMent = rootView.findViewById(R.id.about_mojito_ment);
      if (aboutMojitoMent == null) {
        break missingId;
      }

      id = R.id.center_line;
      Guideline centerLine = rootView.findViewById(R.id.center_line);
      if (centerLine == null) {
        break missingId;
      }

      id = R.id.front_line;
      Guideline frontLine = rootView.findViewById(R.id.front_line);
      if (frontLine == null) {
        break missingId;
      }

      id = R.id.maker_1;
      // Each included maker is first found as a plain View and then wrapped.
      // ItemMojitoMakerBinding.bind does its own checks, so a missing inner view throws from there
      // before any later id in this method is looked up.
      View maker1 = rootView.findViewById(R.id.maker_1);
      if (maker1 == null) {
        break missingId;
      }
      ItemMojitoMakerBinding binding_maker1 = ItemMojitoMakerBinding.bind(maker1);

      id = R.id.maker_2;
      View maker2 = rootView.findViewById(R.id.maker_2);
      if (maker2 == null) {
        break missingId;
      }
      ItemMojitoMakerBinding binding_maker2 = ItemMojitoMakerBinding.bind(maker2);

      id = R.id.maker_3;
      View maker3 = rootView.findViewById(R.id.maker_3);
      if (maker3 == null) {
        break missingId;
      }
      ItemMojitoMakerBinding binding_maker3 = ItemMojitoMakerBinding.bind(maker3);

      id = R.id.maker_4;
      View maker4 = rootView.findViewById(R.id.maker_4);
      if (maker4 == null) {
        break missingId;
      }
      ItemMojitoMakerBinding binding_maker4 = ItemMojitoMakerBinding.bind(maker4);

      id = R.id.maker_5;
      View maker5 = rootView.findViewById(R.id.maker_5);
      if (maker5 == null) {
        break missingId;
      }
      ItemMojitoMakerBinding binding_maker5 = ItemMojitoMakerBinding.bind(maker5);

      id = R.id.maker_6;
      View maker6 = rootView.findViewById(R.id.maker_6);
      if (maker6 == null) {
        break missingId;
      }
      ItemMojitoMakerBinding binding_maker6 = ItemMojitoMakerBinding.bind(maker6);

      id = R.id.maker_7;
      View maker7 = rootView.findViewById(R.id.maker_7);
      if (maker7 == null) {
        break missingId;
      }
      ItemMojitoMakerBinding binding_maker7 = ItemMojitoMakerBinding.bind(maker7);

      id = R.id.more_about_team_blender;
      RoundedConstraintLayout moreAboutTeamBlender = rootView.findViewById(R.id.more_about_team_blender);
      if (moreAboutTeamBlender == null) {
        break missingId;
      }

      id = R.id.open_source_license;
      RoundedConstraintLayout openSourceLicense = rootView.findViewById(R.id.open_source_license);
      if (openSourceLicense == null) {
        break missingId;
      }

      id = R.id.people_who_made_mojito;
      TextView peopleWhoMadeMojito = rootView.findViewById(R.id.people_who_made_mojito);
      if (peopleWhoMadeMojito == null) {
        break missingId;
      }

      id = R.id.team_blender;
      TextView teamBlender = rootView.findViewById(R.id.team_blender);
      if (teamBlender == null) {
        break missingId;
      }

      id = R.id.top_banner;
      ImageView topBanner = rootView.findViewById(R.id.top_banner);
      if (topBanner == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded.
      return new FragmentAboutMojitoBinding((ScrollView) rootView, aboutMojitoMent, centerLine,
          frontLine, binding_maker1, binding_maker2, binding_maker3, binding_maker4, binding_maker5,
          binding_maker6, binding_maker7, moreAboutTeamBlender, openSourceLicense,
          peopleWhoMadeMojito, teamBlender, topBanner);
    }
    // Turns the numeric id into its resource name in the package:type/entry form, so the error
    // names the missing view and not a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
