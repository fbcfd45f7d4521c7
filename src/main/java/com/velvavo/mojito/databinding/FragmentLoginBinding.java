/*
 * Holds typed references to the views of the login layout: an image, a text view, an inner
 * ConstraintLayout, a spacer and three rounded login options, all looked up once. Both inflate
 * overloads build the view tree and pass its root to bind. bind finds each required view by id,
 * throws a NullPointerException naming the first one absent, and otherwise hands every view to the
 * private constructor. getRoot returns the same root that bind received, which container also
 * refers to.
 */
package com.velvavo.mojito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.velvavo.mojito.R;
import com.velvavo.mojito.widget.RoundedConstraintLayout;

public final class FragmentLoginBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; bind passes the same object for container.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView enterMent;

  @NonNull
  public final ImageView icMojito;

  @NonNull
  public final ConstraintLayout innerContent;

  @NonNull
  public final RoundedConstraintLayout loginEmail;

  @NonNull
  public final RoundedConstraintLayout loginGoogle;

  @NonNull
  public final RoundedConstraintLayout loginKakao;

  @NonNull
  public final Space spaceBetween;

  /**
   * Private, so instances come only from bind, which has already null-checked every view it passes
   * in.
   */
  private FragmentLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull TextView enterMent,
      @NonNull ImageView icMojito, @NonNull ConstraintLayout innerContent,
      @NonNull RoundedConstraintLayout loginEmail, @NonNull RoundedConstraintLayout loginGoogle,
      @NonNull RoundedConstraintLayout loginKakao, @NonNull Space spaceBetween) {
    this.rootView = rootView;
    this.container = container;
    this.enterMent = enterMent;
    this.icMojito = icMojito;
    this.innerContent = innerContent;
    this.loginEmail = loginEmail;
    this.loginGoogle = loginGoogle;
    this.loginKakao = loginKakao;
    this.spaceBetween = spaceBetween;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container until someone
   * adds it.
   */
  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed whatever attachToParent says. The parent still supplies layout params for
    // the root, and with false the inflater returns the inflated root rather than the parent,
    // which bind needs as its starting view; attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects rootView to be the ConstraintLayout at the top of this layout; any other type makes
   * the cast below throw ClassCastException before a single lookup runs.
   */
  @NonNull
  public static FragmentLoginBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // container is the root itself, so it needs no lookup and cannot be missing.
      ConstraintLayout container = (ConstraintLayout) rootView;

      // Views are checked in this order, so with several absent the error names the earliest: if
      // ic_mojito and login_kakao are both missing, id still holds ic_mojito when the block is
      // left.
      id = R.id.enter_ment;
      TextView enterMent = rootView.findViewById(id);
      if (enterMent == null) {
        break missingId;
      }

      id = R.id.ic_mojito;
      ImageView icMojito = rootView.findViewById(id);
      if (icMojito == null) {
        break missingId;
      }

      id = R.id.inner_content;
      ConstraintLayout innerContent = rootView.findViewById(id);
      if (innerContent == null) {
        break missingId;
      }

      id = R.id.login_email;
      RoundedConstraintLayout loginEmail = rootView.findViewById(id);
      if (loginEmail == null) {
        break missingId;
      }

      id = R.id.login_google;
      RoundedConstraintLayout loginGoogle = rootView.findViewById(id);
      if (loginGoogle == null) {
        break missingId;
      }

      id = R.id.login_kakao;
      RoundedConstraintLayout loginKakao = rootView.findViewById(id);
      if (loginKakao == null) {
        break missingId;
      }

      id = R.id.space_between;
      Space spaceBetween = rootView.findViewById(id);
      if (spaceBetween == null) {
        break missingId;
      }

      return new FragmentLoginBinding((ConstraintLayout) rootView, container, enterMent, icMojito,
          innerContent, loginEmail, loginGoogle, loginKakao, spaceBetween);
    }
    // Turns the stored int id into its resource name, of the form package:id/entry, so the message
    // ends for example in ":id/ic_mojito".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
