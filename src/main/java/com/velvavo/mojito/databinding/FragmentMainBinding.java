/*
 * Binds the main layout, which embeds two included layouts, and exposes each as its own nested
 * binding rather than as a plain view. bind finds the root of each include by id and passes it to
 * that layout's bind. A nested bind throws its own NullPointerException if a view inside the
 * include is missing.
 */
package com.velvavo.mojito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.velvavo.mojito.R;

public final class FragmentMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A binding whose views all live inside the include with id main_no_shake_it.
   */
  @NonNull
  public final FragmentMainNoShakeItBinding mainNoShakeIt;

  @NonNull
  public final FragmentMainShakeItBinding mainShakeIt;

  private FragmentMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentMainNoShakeItBinding mainNoShakeIt,
      @NonNull FragmentMainShakeItBinding mainShakeIt) {
    this.rootView = rootView;
    this.mainNoShakeIt = mainNoShakeIt;
    this.mainShakeIt = mainShakeIt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.main_no_shake_it;
      // Typed as plain View because the nested bind below does its own casting and lookups.
      View mainNoShakeIt = rootView.findViewById(id);
      if (mainNoShakeIt == null) {
        break missingId;
      }
      // Runs before main_shake_it is looked up, so a missing view inside this include is reported
      // even when the second include is absent too.
      FragmentMainNoShakeItBinding binding_mainNoShakeIt = FragmentMainNoShakeItBinding.bind(mainNoShakeIt);

      id = R.id.main_shake_it;
      View mainShakeIt = rootView.findViewById(id);
      if (mainShakeIt == null) {
        break missingId;
      }
      FragmentMainShakeItBinding binding_mainShakeIt = FragmentMainShakeItBinding.bind(mainShakeIt);

      return new FragmentMainBinding((ConstraintLayout) rootView, binding_mainNoShakeIt,
          binding_mainShakeIt);
    }
    // Reached only when an include's root is missing; errors from inside an include come from the
    // nested bind instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
