/*
 * Binds the views of the activity_cocktail_result layout into typed final fields, including a
 * nested binding for the loading view. The inflate overloads inflate the layout and hand the root
 * to bind, which looks up seven required children in a fixed order. bind stops at the first one it
 * cannot find and throws, naming it. It builds the binding only after all seven are found, so no
 * field is null afterwards.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.velvavo.mojito.R;
import com.velvavo.mojito.widget.RoundedTextView;

public final class ActivityCocktailResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeBtn;

  /**
   * Built by CommonLoadingViewBinding.bind from the view with id loading_view, so this field
   * depends on that class's own lookups as well.
   */
  @NonNull
  public final CommonLoadingViewBinding loadingView;

  @NonNull
  public final LinearLayout swipeTutorial;

  /**
   * Typed as the app's own RoundedTextView, so the view with this id must be that class or a
   * subclass, or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final RoundedTextView swipeTutorialConfirmButton;

  @NonNull
  public final ConstraintLayout toolbarContainer;

  @NonNull
  public final TextView toolbarDayTitle;

  @NonNull
  public final ViewPager2 viewPager;

  private ActivityCocktailResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeBtn, @NonNull CommonLoadingViewBinding loadingView,
      @NonNull LinearLayout swipeTutorial, @NonNull RoundedTextView swipeTutorialConfirmButton,
      @NonNull ConstraintLayout toolbarContainer, @NonNull TextView toolbarDayTitle,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.loadingView = loadingView;
    this.swipeTutorial = swipeTutorial;
    this.swipeTutorialConfirmButton = swipeTutorialConfirmButton;
    this.toolbarContainer = toolbarContainer;
    this.toolbarDayTitle = toolbarDayTitle;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCocktailResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCocktailResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root the parent's layout params;
    // addView below then needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_cocktail_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCocktailResultBinding bind(@NonNull View rootView) {
    // Each failed lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.close_btn;
      // findViewById searches rootView and its descendants and returns the first match; its
      // generic result is cast to ImageView on assignment, so a view of another type with this id
      // throws ClassCastException.
      ImageView closeBtn = rootView.findViewById(id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.loading_view;
      // Looked up as a plain View because it is handed on to CommonLoadingViewBinding.bind rather
      // than stored directly.
      View loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }
      CommonLoadingViewBinding binding_loadingView = CommonLoadingViewBinding.bind(loadingView);

      id = R.id.swipe_tutorial;
      LinearLayout swipeTutorial = rootView.findViewById(id);
      if (swipeTutorial == null) {
        break missingId;
      }

      id = R.id.swipe_tutorial_confirm_button;
      RoundedTextView swipeTutorialConfirmButton = rootView.findViewById(id);
      if (swipeTutorialConfirmButton == null) {
        break missingId;
      }

      id = R.id.toolbar_container;
      ConstraintLayout toolbarContainer = rootView.findViewById(id);
      if (toolbarContainer == null) {
        break missingId;
      }

      id = R.id.toolbar_day_title;
      TextView toolbarDayTitle = rootView.findViewById(id);
      if (toolbarDayTitle == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; the root cast fails if the layout's root is
      // not a ConstraintLayout.
      return new ActivityCocktailResultBinding((ConstraintLayout) rootView, closeBtn,
          binding_loadingView, swipeTutorial, swipeTutorialConfirmButton, toolbarContainer,
          toolbarDayTitle, viewPager);
    }
    // getResourceName turns the numeric id left by the break into a readable name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
