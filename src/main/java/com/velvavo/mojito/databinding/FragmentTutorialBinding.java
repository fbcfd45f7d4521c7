/*
 * Holds typed references to the tutorial screen's views: a ConstraintLayout root, a
 * RoundedTextView next button, a TabLayout and a ViewPager2. Both inflate overloads load
 * R.layout.fragment_tutorial and pass its root to bind. bind looks up each child by id and builds
 * the instance only when all of them are found, so every creation path ends in the same checks.
 * The private constructor just stores what bind found.
 */
package com.velvavo.mojito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.velvavo.mojito.R;
import com.velvavo.mojito.widget.RoundedTextView;
import com.google.android.material.tabs.TabLayout;

@SuppressWarnings("all")
public final class FragmentTutorialBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundedTextView nextButton;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  private FragmentTutorialBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedTextView nextButton, @NonNull TabLayout tabLayout,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.nextButton = nextButton;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false), so the root stays detached and gets no layout params
   * from a container.
   */
  @NonNull
  public static FragmentTutorialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout's own root, not the parent, while a
    // non-null parent still lets it make layout params that fit that parent.
    View root = inflater.inflate(R.layout.fragment_tutorial, parent, false);
    // Attaching is done by hand, so attachToParent true needs a non-null parent or addView throws
    // a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTutorialBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the error.
    int id;
    // Lookups run in the order next_button, tab_layout, view_pager, and each sets id before
    // searching. A null result breaks out of the labeled block and skips the return, so when two
    // views are missing only the first is reported.
    missingId: {
      id = R.id.next_button;
      RoundedTextView nextButton = rootView.findViewById(R.id.next_button);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = rootView.findViewById(R.id.tab_layout);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = rootView.findViewById(R.id.view_pager);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed. The layout root must itself be a
      // ConstraintLayout, or this cast throws ClassCastException.
      return new FragmentTutorialBinding((ConstraintLayout) rootView, nextButton, tabLayout,
          viewPager);
    }
    // Example: if tab_layout is absent, id holds R.id.tab_layout and the message ends with its
    // full resource name, in the form package:id/tab_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
