/*
 * Binds the change-nickname layout to typed fields: the root ConstraintLayout, a highlight bar
 * View, and the RoundedEditText for the nickname. inflate builds the tree from
 * R.layout.fragment_change_nickname and passes it to bind, which checks both ids and throws if
 * either one is absent.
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
import com.velvavo.mojito.widget.RoundedEditText;

public final class FragmentChangeNicknameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a plain View, so callers get only View methods on it unless they cast it themselves.
   */
  @NonNull
  public final View edittextHighlightBar;

  @NonNull
  public final RoundedEditText userNickname;

  private FragmentChangeNicknameBinding(@NonNull ConstraintLayout rootView,
      @NonNull View edittextHighlightBar, @NonNull RoundedEditText userNickname) {
    this.rootView = rootView;
    this.edittextHighlightBar = edittextHighlightBar;
    this.userNickname = userNickname;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChangeNicknameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChangeNicknameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params. Attaching happens below, and only when asked, so
    // parent must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_change_nickname, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChangeNicknameBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The highlight bar is checked first, so when both views are missing the error names
      // edittext_highlight_bar.
      id = R.id.edittext_highlight_bar;
      View edittextHighlightBar = rootView.findViewById(R.id.edittext_highlight_bar);
      if (edittextHighlightBar == null) {
        break missingId;
      }

      id = R.id.user_nickname;
      RoundedEditText userNickname = rootView.findViewById(R.id.user_nickname);
      if (userNickname == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout, or it throws a
      // ClassCastException.
      return new FragmentChangeNicknameBinding((ConstraintLayout) rootView, edittextHighlightBar,
          userNickname);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
