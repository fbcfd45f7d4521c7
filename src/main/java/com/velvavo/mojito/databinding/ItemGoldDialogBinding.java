/*
 * Wraps the item_gold_dialog layout so callers reach its root and its inner_content container as
 * typed fields instead of repeated view lookups. Both inflate overloads build the view tree and
 * then hand it to bind, which resolves the child, so every instance comes from bind after the tree
 * exists.
 */
package com.velvavo.mojito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velvavo.mojito.R;
import com.velvavo.mojito.widget.RoundedConstraintLayout;

public final class ItemGoldDialogBinding implements ViewBinding {
  /**
   * Also returned by getRoot; bind casts the layout's top view to RoundedConstraintLayout, so that
   * layout's root must be of this type or bind throws ClassCastException.
   */
  @NonNull
  private final RoundedConstraintLayout rootView;

  @NonNull
  public final RoundedConstraintLayout innerContent;

  private ItemGoldDialogBinding(@NonNull RoundedConstraintLayout rootView,
      @NonNull RoundedConstraintLayout innerContent) {
    this.rootView = rootView;
    this.innerContent = innerContent;
  }

  @Override
  @NonNull
  public RoundedConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGoldDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGoldDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater use parent for layout parameters
    // without attaching; attaching happens only through addView, so parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_gold_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGoldDialogBinding bind(@NonNull View rootView) {
    int id = R.id.inner_content;
    RoundedConstraintLayout innerContent = rootView.findViewById(id);
    if (innerContent == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ItemGoldDialogBinding((RoundedConstraintLayout) rootView, innerContent);
  }
}
