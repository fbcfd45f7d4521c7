/*
 * Binds the badge_no_shake_it layout, whose ConstraintLayout root holds one required TextView.
 * inflate passes the root to bind, which throws, naming the id, if that TextView is absent.
 */
package com.velvavo.mojito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.velvavo.mojito.R;

public final class BadgeNoShakeItBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The only child this binding holds; it must be a TextView or a subclass, or the assignment in
   * bind throws ClassCastException.
   */
  @NonNull
  public final TextView noShakeItCount;

  private BadgeNoShakeItBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView noShakeItCount) {
    this.rootView = rootView;
    this.noShakeItCount = noShakeItCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BadgeNoShakeItBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BadgeNoShakeItBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater takes layout params from parent without attaching; attachToParent true with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.badge_no_shake_it, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BadgeNoShakeItBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so the failing id survives the break and can be named in
    // the exception.
    int id;
    missingId: {
      id = R.id.no_shake_it_count;
      TextView noShakeItCount = rootView.findViewById(id);
      if (noShakeItCount == null) {
        break missingId;
      }

      // Reached only when the TextView was found; the cast requires the layout's root to be a
      // ConstraintLayout.
      return new BadgeNoShakeItBinding((ConstraintLayout) rootView, noShakeItCount);
    }
    // With only one lookup, the reported name is always no_shake_it_count when this line runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
