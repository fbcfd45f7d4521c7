/*
 * Binds the views of the activity_main layout into typed final fields, one of them a nested
 * binding for the loading view. The two inflate overloads inflate the layout and pass the root to
 * bind; bind can also be called on a root inflated elsewhere. bind looks up six required children
 * in a fixed order and throws, naming the first one it cannot find. An instance exists only when
 * all six were found, so no field is null afterwards.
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

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as ConstraintLayout, so the view with id change_date_tooltip must be one, or bind fails
   * with ClassCastException when it assigns the lookup result.
   */
  @NonNull
  public final ConstraintLayout changeDateTooltip;

  /**
   * Holds the binding that CommonLoadingViewBinding.bind builds from the view with id
   * loading_view.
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

  private ActivityMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout changeDateTooltip, @NonNull CommonLoadingViewBinding loadingView,
      @NonNull FragmentContainerView navHostFragment, @NonNull TextView nextButton,
      @NonNull Toolbar toolbar, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.changeDateTooltip = changeDateTooltip;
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
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the root is left unattached and gets no parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater only reads layout params from parent; the view is attached by the explicit
    // addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Each failed lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.change_date_tooltip;
      ConstraintLayout changeDateTooltip = rootView.findViewById(id);
      if (changeDateTooltip == null) {
        break missingId;
      }

      id = R.id.loading_view;
      View loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }
      // The nested binding is created before the remaining lookups, so its own checks run even if
      // a later child of this layout turns out to be missing.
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

      // The cast requires the inflated root to be a ConstraintLayout; all six children have
      // already been checked by the time it runs.
      return new ActivityMainBinding((ConstraintLayout) rootView, changeDateTooltip,
          binding_loadingView, navHostFragment, nextButton, toolbar, toolbarTitle);
    }
    // id holds the first id whose lookup returned null; for example, a layout lacking only toolbar
    // and toolbar_title reports toolbar, because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
