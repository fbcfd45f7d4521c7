/*
 * Binds the views of the activity_story layout into typed final fields, including two EditTexts, a
 * ScrollView and several TextViews. Both inflate overloads inflate the layout and hand the root to
 * bind, which can also be called on a root inflated elsewhere. bind checks eleven required
 * children in a fixed order and throws, naming the first one it cannot find. An instance is built
 * only once all eleven are found, so no field is null afterwards.
 */
package com.velvavo.mojito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.velvavo.mojito.R;

public final class ActivityStoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeBtn;

  /**
   * currentWroteLength and maximumStoryLength are plain TextViews, looked up second and fourth in
   * bind.
   */
  @NonNull
  public final TextView currentWroteLength;

  /**
   * Typed as View, so its lookup only fails when no view carries the id, never because of the
   * view's type.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView maximumStoryLength;

  @NonNull
  public final TextView saveBtn;

  /**
   * storyContentText and storyTitleText must be EditText or a subclass; a plain TextView with
   * either id makes bind throw ClassCastException.
   */
  @NonNull
  public final EditText storyContentText;

  @NonNull
  public final EditText storyTitleText;

  @NonNull
  public final TextView storyTitleTextMaxHint;

  /**
   * storyView is stored as a ScrollView, so the view with id story_view must be one.
   */
  @NonNull
  public final ScrollView storyView;

  /**
   * Like the root, toolbarContainer is a ConstraintLayout, but it is a separate child found by its
   * own id.
   */
  @NonNull
  public final ConstraintLayout toolbarContainer;

  @NonNull
  public final TextView toolbarStoryTitle;

  private ActivityStoryBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView closeBtn,
      @NonNull TextView currentWroteLength, @NonNull View divider,
      @NonNull TextView maximumStoryLength, @NonNull TextView saveBtn,
      @NonNull EditText storyContentText, @NonNull EditText storyTitleText,
      @NonNull TextView storyTitleTextMaxHint, @NonNull ScrollView storyView,
      @NonNull ConstraintLayout toolbarContainer, @NonNull TextView toolbarStoryTitle) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.currentWroteLength = currentWroteLength;
    this.divider = divider;
    this.maximumStoryLength = maximumStoryLength;
    this.saveBtn = saveBtn;
    this.storyContentText = storyContentText;
    this.storyTitleText = storyTitleText;
    this.storyTitleTextMaxHint = storyTitleTextMaxHint;
    this.storyView = storyView;
    this.toolbarContainer = toolbarContainer;
    this.toolbarStoryTitle = toolbarStoryTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, leaving the root unattached and without parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With parent given and false passed, the inflater uses the parent's layout params without
    // attaching; addView then needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_story, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStoryBinding bind(@NonNull View rootView) {
    // Each failed lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.close_btn;
      // findViewById searches rootView and its descendants and returns the first match, so a
      // duplicated id binds the first view found.
      ImageView closeBtn = rootView.findViewById(id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.current_wrote_length;
      TextView currentWroteLength = rootView.findViewById(id);
      if (currentWroteLength == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.maximum_story_length;
      TextView maximumStoryLength = rootView.findViewById(id);
      if (maximumStoryLength == null) {
        break missingId;
      }

      id = R.id.save_btn;
      TextView saveBtn = rootView.findViewById(id);
      if (saveBtn == null) {
        break missingId;
      }

      // The two EditTexts are checked content first, then title, so a layout missing both reports
      // story_content_text.
      id = R.id.story_content_text;
      EditText storyContentText = rootView.findViewById(id);
      if (storyContentText == null) {
        break missingId;
      }

      id = R.id.story_title_text;
      EditText storyTitleText = rootView.findViewById(id);
      if (storyTitleText == null) {
        break missingId;
      }

      id = R.id.story_title_text_max_hint;
      TextView storyTitleTextMaxHint = rootView.findViewById(id);
      if (storyTitleTextMaxHint == null) {
        break missingId;
      }

      id = R.id.story_view;
      ScrollView storyView = rootView.findViewById(id);
      if (storyView == null) {
        break missingId;
      }

      id = R.id.toolbar_container;
      ConstraintLayout toolbarContainer = rootView.findViewById(id);
      if (toolbarContainer == null) {
        break missingId;
      }

      // The eleventh and last lookup; when it succeeds, every child has been found with a matching
      // type.
      id = R.id.toolbar_story_title;
      TextView toolbarStoryTitle = rootView.findViewById(id);
      if (toolbarStoryTitle == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout; it is checked only after all
      // children are found.
      return new ActivityStoryBinding((ConstraintLayout) rootView, closeBtn, currentWroteLength,
          divider, maximumStoryLength, saveBtn, storyContentText, storyTitleText,
          storyTitleTextMaxHint, storyView, toolbarContainer, toolbarStoryTitle);
    }
    // getResourceName turns the id saved before the break into a readable name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
