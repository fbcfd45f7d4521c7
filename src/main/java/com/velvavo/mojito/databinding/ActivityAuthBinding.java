/*
 * Binds the views of the activity_auth layout into typed final fields, so callers reach them
 * without repeated lookups. Both inflate overloads end in bind, and callers can also pass an
 * already inflated root to bind directly. bind checks that five required children exist and
 * throws, naming the first absent one. An instance is built only after all five are found, so no
 * field is null afterwards.
 */
package com.velvavo.mojito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.velvavo.mojito.R;

public final class ActivityAuthBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the binding that CommonLoadingViewBinding.bind builds for the included loading view, not
   * the raw view itself.
   */
  @NonNull
  public final CommonLoadingViewBinding loadingView;

  @NonNull
  public final FragmentContainerView navHostFragment;

  @NonNull
  public final TextView nextButton;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  private ActivityAuthBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonLoadingViewBinding loadingView,
      @NonNull FragmentContainerView navHostFragment, @NonNull TextView nextButton,
      @NonNull Toolbar toolbar, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.loadingView = loadingView;
    this.navHostFragment = navHostFragment;
    this.nextButton = nextButton;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAuthBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater take layout params from the parent without
    // adding the view; adding is done by hand below, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_auth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAuthBinding bind(@NonNull View rootView) {
    // Each failed lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.loading_view;
      View loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }
      CommonLoadingViewBinding binding_loadingView = CommonLoadingViewBinding.bind(loadingView);

      id = R.id.nav_host_fragment;
      FragmentContainerView navHostFragment = rootView.findViewById(id);
      if (navHostFragment == null) {
        break missingId;
      }

      id = R.id.next_button;
      TextView nextButton = rootView.findViewById(id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = rootView.findViewById(id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other root type throws
      // ClassCastException, but only after every child was found.
      return new ActivityAuthBinding((ConstraintLayout) rootView, binding_loadingView, navHostFragment,
          nextButton, toolbar, toolbarTitle);
    }
    // id still holds the value set just before the break, so if loading_view exists but
    // nav_host_fragment does not, the message names nav_host_fragment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
