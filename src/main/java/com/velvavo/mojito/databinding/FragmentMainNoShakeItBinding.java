/*
 * Binds the layout shown in the main screen's no-shake state: a RecyclerView, three Guidelines, an
 * image, two text views, a rounded count text, an inner ConstraintLayout and a rounded button. It
 * can be built standalone through inflate or, as FragmentMainBinding does, by calling bind on the
 * root of the include. bind checks ten views by id, throws a NullPointerException naming the first
 * one missing, and only then casts the root and constructs the binding. The fields are final, so
 * the binding holds only the one tree it was built from.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.velvavo.mojito.R;
import com.velvavo.mojito.widget.RoundedConstraintLayout;
import com.velvavo.mojito.widget.RoundedTextView;

public final class FragmentMainNoShakeItBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * RecyclerView found by id; any adapter or layout manager has to be set by code outside this
   * class.
   */
  @NonNull
  public final RecyclerView emojiRecyclerview;

  /**
   * Guidelines are layout helpers, but they are still required here, so deleting one from the
   * layout makes bind throw.
   */
  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final ImageView imgMojitoMain;

  /**
   * An inner container, separate from the root that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout innerContents;

  @NonNull
  public final TextView mojitoMent;

  @NonNull
  public final TextView passedEmotion;

  @NonNull
  public final RoundedTextView passedEmotionCount;

  @NonNull
  public final RoundedConstraintLayout shakeItButton;

  /**
   * Private; only bind calls it, with each view already null-checked.
   */
  private FragmentMainNoShakeItBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView emojiRecyclerview, @NonNull Guideline guideline1,
      @NonNull Guideline guideline2, @NonNull Guideline guideline3, @NonNull ImageView imgMojitoMain,
      @NonNull ConstraintLayout innerContents, @NonNull TextView mojitoMent,
      @NonNull TextView passedEmotion, @NonNull RoundedTextView passedEmotionCount,
      @NonNull RoundedConstraintLayout shakeItButton) {
    this.rootView = rootView;
    this.emojiRecyclerview = emojiRecyclerview;
    this.guideline1 = guideline1;
    this.guideline2 = guideline2;
    this.guideline3 = guideline3;
    this.imgMojitoMain = imgMojitoMain;
    this.innerContents = innerContents;
    this.mojitoMent = mojitoMent;
    this.passedEmotion = passedEmotion;
    this.passedEmotionCount = passedEmotionCount;
    this.shakeItButton = shakeItButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainNoShakeItBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainNoShakeItBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so the inflater returns this layout's root rather than the
    // parent; attaching, when asked for, is the explicit addView below.
    View root = inflater.inflate(R.layout.fragment_main_no_shake_it, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * When called from FragmentMainBinding, rootView is the include's root, and findViewById
   * searches only that subtree, so views with matching ids elsewhere in the screen are not picked
   * up.
   */
  @NonNull
  public static FragmentMainNoShakeItBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.emoji_recyclerview;
      RecyclerView emojiRecyclerview = rootView.findViewById(id);
      if (emojiRecyclerview == null) {
        break missingId;
      }

      // The three guidelines are checked in numeric order, so with guideline_2 and guideline_3
      // both absent the error names guideline_2.
      id = R.id.guideline_1;
      Guideline guideline1 = rootView.findViewById(id);
      if (guideline1 == null) {
        break missingId;
      }

      id = R.id.guideline_2;
      Guideline guideline2 = rootView.findViewById(id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.guideline_3;
      Guideline guideline3 = rootView.findViewById(id);
      if (guideline3 == null) {
        break missingId;
      }

      id = R.id.img_mojito_main;
      ImageView imgMojitoMain = rootView.findViewById(id);
      if (imgMojitoMain == null) {
        break missingId;
      }

      id = R.id.inner_contents;
      ConstraintLayout innerContents = rootView.findViewById(id);
      if (innerContents == null) {
        break missingId;
      }

      id = R.id.mojito_ment;
      TextView mojitoMent = rootView.findViewById(id);
      if (mojitoMent == null) {
        break missingId;
      }

      id = R.id.passed_emotion;
      TextView passedEmotion = rootView.findViewById(id);
      if (passedEmotion == null) {
        break missingId;
      }

      id = R.id.passed_emotion_count;
      RoundedTextView passedEmotionCount = rootView.findViewById(id);
      if (passedEmotionCount == null) {
        break missingId;
      }

      // Tenth and final lookup; once it passes, every field except the root is known to be
      // non-null.
      id = R.id.shake_it_button;
      RoundedConstraintLayout shakeItButton = rootView.findViewById(id);
      if (shakeItButton == null) {
        break missingId;
      }

      // Unlike the other bindings, the root is first cast here after all ten lookups succeed, so a
      // root that is not a ConstraintLayout throws ClassCastException only when every required
      // view is present.
      return new FragmentMainNoShakeItBinding((ConstraintLayout) rootView, emojiRecyclerview,
          guideline1, guideline2, guideline3, imgMojitoMain, innerContents, mojitoMent,
          passedEmotion, passedEmotionCount, shakeItButton);
    }
    // Example: with only passed_emotion_count missing, nine checks pass and the message ends in
    // ":id/passed_emotion_count".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
