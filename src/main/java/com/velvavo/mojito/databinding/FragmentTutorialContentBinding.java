/*
 * Binds the tutorial content layout, whose ConstraintLayout root holds two HtmlTextViews, a nested
 * ConstraintLayout, four ImageViews, a constraint Group and a ProgressBar. inflate loads
 * R.layout.fragment_tutorial_content and hands the root to bind. bind resolves all nine children
 * by id before the private constructor runs, so a caller never receives an instance with a null
 * field. Callers reach the views through public final fields, which cannot be reassigned after
 * construction.
 */
package com.velvavo.mojito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.velvavo.mojito.R;
import com.velvavo.mojito.widget.HtmlTextView;

@SuppressWarnings("all")
public final class FragmentTutorialContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HtmlTextView balloonText;

  /**
   * A layout container rather than a leaf widget, so the view found under balloon_tip must be a
   * ConstraintLayout for the assignment in bind to succeed.
   */
  @NonNull
  public final ConstraintLayout balloonTip;

  @NonNull
  public final ImageView tutorialImageType1;

  @NonNull
  public final ImageView tutorialImageType2;

  /**
   * A constraint Group, not a drawn view. Changing its visibility applies to the views it
   * references in the layout, and bind still requires its id to be present.
   */
  @NonNull
  public final Group tutorialImageType3;

  @NonNull
  public final ImageView tutorialImageType31;

  @NonNull
  public final ImageView tutorialImageType32;

  /**
   * Typed as a ProgressBar, so whatever the layout declares under tutorial_image_type3_bg must be
   * a ProgressBar or a subclass.
   */
  @NonNull
  public final ProgressBar tutorialImageType3Bg;

  @NonNull
  public final HtmlTextView tutorialPhrases;

  private FragmentTutorialContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull HtmlTextView balloonText, @NonNull ConstraintLayout balloonTip,
      @NonNull ImageView tutorialImageType1, @NonNull ImageView tutorialImageType2,
      @NonNull Group tutorialImageType3, @NonNull ImageView tutorialImageType31,
      @NonNull ImageView tutorialImageType32, @NonNull ProgressBar tutorialImageType3Bg,
      @NonNull HtmlTextView tutorialPhrases) {
    this.rootView = rootView;
    this.balloonText = balloonText;
    this.balloonTip = balloonTip;
    this.tutorialImageType1 = tutorialImageType1;
    this.tutorialImageType2 = tutorialImageType2;
    this.tutorialImageType3 = tutorialImageType3;
    this.tutorialImageType31 = tutorialImageType31;
    this.tutorialImageType32 = tutorialImageType32;
    this.tutorialImageType3Bg = tutorialImageType3Bg;
    this.tutorialPhrases = tutorialPhrases;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attaching, so the returned root has no container yet.
   */
  @NonNull
  public static FragmentTutorialContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTutorialContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root, which bind needs. The parent
    // only supplies layout params, and attaching happens below, so attachToParent true with a null
    // parent fails in addView.
    View root = inflater.inflate(R.layout.fragment_tutorial_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTutorialContentBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the error.
    int id;
    // Nine lookups run in a fixed order, from balloon_text to tutorial_phrases, each assigning id
    // first. findViewById is generic, so each result is cast to its declared type on assignment. A
    // view with the right id but the wrong type therefore throws ClassCastException instead of
    // reaching the error below.
    missingId: {
      id = R.id.balloon_text;
      HtmlTextView balloonText = rootView.findViewById(R.id.balloon_text);
      if (balloonText == null) {
        break missingId;
      }

      id = R.id.balloon_tip;
      ConstraintLayout balloonTip = rootView.findViewById(R.id.balloon_tip);
      if (balloonTip == null) {
        break missingId;
      }

      id = R.id.tutorial_image_type1;
      ImageView tutorialImageType1 = rootView.findViewById(R.id.tutorial_image_type1);
      if (tutorialImageType1 == null) {
        break missingId;
      }

      id = R.id.tutorial_image_type2;
      ImageView tutorialImageType2 = rootView.findViewById(R.id.tutorial_image_type2);
      if (tutorialImageType2 == null) {
        break missingId;
      }

      id = R.id.tutorial_image_type3;
      Group tutorialImageType3 = rootView.findViewById(R.id.tutorial_image_type3);
      if (tutorialImageType3 == null) {
        break missingId;
      }

      id = R.id.tutorial_image_type3_1;
      ImageView tutorialImageType31 = rootView.findViewById(R.id.tutorial_image_type3_1);
      if (tutorialImageType31 == null) {
        break missingId;
      }

      id = R.id.tutorial_image_type3_2;
      ImageView tutorialImageType32 = rootView.findViewById(R.id.tutorial_image_type3_2);
      if (tutorialImageType32 == null) {
        break missingId;
      }

      id = R.id.tutorial_image_type3_bg;
      ProgressBar tutorialImageType3Bg = rootView.findViewById(R.id.tutorial_image_type3_bg);
      if (tutorialImageType3Bg == null) {
        break missingId;
      }

      id = R.id.tutorial_phrases;
      HtmlTextView tutorialPhrases = rootView.findViewById(R.id.tutorial_phrases);
      if (tutorialPhrases == null) {
        break missingId;
      }

      // Reached only after every lookup returned non-null. The root must be a ConstraintLayout, or
      // the cast fails here.
      return new FragmentTutorialContentBinding((ConstraintLayout) rootView, balloonText,
          balloonTip, tutorialImageType1, tutorialImageType2, tutorialImageType3,
          tutorialImageType31, tutorialImageType32, tutorialImageType3Bg, tutorialPhrases);
    }
    // Example: if tutorial_image_type3_1 and tutorial_phrases are both missing, the earlier lookup
    // breaks first, so the message names only tutorial_image_type3_1.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
