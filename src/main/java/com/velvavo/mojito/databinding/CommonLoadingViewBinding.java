/*
 * Holds typed references to the five ImageViews in the common_loading_view layout, whose root must
 * be a LinearLayout. Both inflate overloads load the layout and pass its root to bind. bind
 * resolves each child once, so callers read fields instead of searching the view tree again.
 */
package com.velvavo.mojito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velvavo.mojito.R;

public final class CommonLoadingViewBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is typed LinearLayout, so bind only succeeds when the layout's top
   * element is one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView loading1;

  @NonNull
  public final ImageView loading2;

  @NonNull
  public final ImageView loading3;

  @NonNull
  public final ImageView loading4;

  @NonNull
  public final ImageView loading5;

  private CommonLoadingViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView loading1,
      @NonNull ImageView loading2, @NonNull ImageView loading3, @NonNull ImageView loading4,
      @NonNull ImageView loading5) {
    this.rootView = rootView;
    this.loading1 = loading1;
    this.loading2 = loading2;
    this.loading3 = loading3;
    this.loading4 = loading4;
    this.loading5 = loading5;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonLoadingViewBinding inflate(@NonNull LayoutInflater inflater) {
    // The parent is null and attachToParent is false, so the view is inflated detached and gets no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonLoadingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets the parent build layout params for the root. It
    // also keeps the returned view as the layout's own root rather than the parent. attachToParent
    // true needs a non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.common_loading_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonLoadingViewBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // Each break skips the return and reaches the throw, with id still holding the ID that failed.
    // For example, if loading_3 is absent, id is R.id.loading_3 and the exception names that
    // entry.
    missingId: {
      id = R.id.loading_1;
      ImageView loading1 = rootView.findViewById(id);
      if (loading1 == null) {
        break missingId;
      }

      id = R.id.loading_2;
      ImageView loading2 = rootView.findViewById(id);
      if (loading2 == null) {
        break missingId;
      }

      id = R.id.loading_3;
      ImageView loading3 = rootView.findViewById(id);
      if (loading3 == null) {
        break missingId;
      }

      id = R.id.loading_4;
      ImageView loading4 = rootView.findViewById(id);
      if (loading4 == null) {
        break missingId;
      }

      id = R.id.loading_5;
      ImageView loading5 = rootView.findViewById(id);
      if (loading5 == null) {
        break missingId;
      }

      // The cast assumes rootView is the layout's LinearLayout root itself, not one of its
      // children; any other class throws ClassCastException.
      return new CommonLoadingViewBinding((LinearLayout) rootView, loading1, loading2, loading3,
          loading4, loading5);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
