/*
 * Wraps the nickname sign-up layout, whose root is a ConstraintLayout, exposing the nickname edit
 * field, a highlight bar view and two text views. Both inflate overloads end in bind, which finds
 * each child by id and throws on the first one missing; only then does it build the binding.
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
import com.velvavo.mojito.widget.RoundedEditText;

public final class FragmentSignUpNicknameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not found by id: bind fills it with the root itself, so container and getRoot() return the
   * same object.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final View edittextHighlightBar;

  @NonNull
  public final TextView privacyPolicyText;

  @NonNull
  public final TextView textBannerBig;

  @NonNull
  public final RoundedEditText userNickname;

  private FragmentSignUpNicknameBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull View edittextHighlightBar,
      @NonNull TextView privacyPolicyText, @NonNull TextView textBannerBig,
      @NonNull RoundedEditText userNickname) {
    this.rootView = rootView;
    this.container = container;
    this.edittextHighlightBar = edittextHighlightBar;
    this.privacyPolicyText = privacyPolicyText;
    this.textBannerBig = textBannerBig;
    this.userNickname = userNickname;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSignUpNicknameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignUpNicknameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build LayoutParams for that parent
    // from the root's layout_* attributes. Attaching is left to the addView below, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_sign_up_nickname, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSignUpNicknameBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException even when child ids are also missing.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.edittext_highlight_bar;
      View edittextHighlightBar = rootView.findViewById(id);
      if (edittextHighlightBar == null) {
        break missingId;
      }

      id = R.id.privacy_policy_text;
      TextView privacyPolicyText = rootView.findViewById(id);
      if (privacyPolicyText == null) {
        break missingId;
      }

      id = R.id.text_banner_big;
      TextView textBannerBig = rootView.findViewById(id);
      if (textBannerBig == null) {
        break missingId;
      }

      id = R.id.user_nickname;
      RoundedEditText userNickname = rootView.findViewById(id);
      if (userNickname == null) {
        break missingId;
      }

      return new FragmentSignUpNicknameBinding((ConstraintLayout) rootView, container,
          edittextHighlightBar, privacyPolicyText, textBannerBig, userNickname);
    }
    // id still holds the id of the lookup that broke out of the block, so the message names the
    // first missing view in the order checked above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
