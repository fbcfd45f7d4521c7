/*
 * Gives typed access to the eight child views of the fragment_more_info layout, whose root is a
 * ConstraintLayout: the about section and its instagram entry, the gold button and container, the
 * my-info, setting, nickname and version views. Either inflate overload inflates the layout
 * without attaching it, adds it to the parent only when asked, and passes the root to bind. bind
 * looks up each child in turn, throws NullPointerException naming the first id it cannot find, and
 * otherwise builds the binding through the private constructor.
 */
package com.velvavo.mojito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.velvavo.mojito.R;
import com.velvavo.mojito.widget.MojitoGoldConstraintLayout;
import com.velvavo.mojito.widget.RoundedConstraintLayout;
import com.velvavo.mojito.widget.RoundedTextView;

public final class FragmentMoreInfoBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts the view it receives to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public field is final, set once in the constructor and non-null, since bind only
   * constructs after all lookups succeed.
   */
  @NonNull
  public final RoundedConstraintLayout aboutMojito;

  @NonNull
  public final RoundedTextView aboutMojitoInstagram;

  @NonNull
  public final ImageView goldButton;

  @NonNull
  public final TextView myInfo;

  @NonNull
  public final TextView nicknameText;

  @NonNull
  public final RoundedTextView setting;

  @NonNull
  public final MojitoGoldConstraintLayout startGoldContainer;

  @NonNull
  public final TextView versionName;

  /**
   * Only bind calls this, after null-checking each argument; parameter order matches the lookup
   * order.
   */
  private FragmentMoreInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedConstraintLayout aboutMojito,
      @NonNull RoundedTextView aboutMojitoInstagram, @NonNull ImageView goldButton,
      @NonNull TextView myInfo, @NonNull TextView nicknameText, @NonNull RoundedTextView setting,
      @NonNull MojitoGoldConstraintLayout startGoldContainer, @NonNull TextView versionName) {
    this.rootView = rootView;
    this.aboutMojito = aboutMojito;
    this.aboutMojitoInstagram = aboutMojitoInstagram;
    this.goldButton = goldButton;
    this.myInfo = myInfo;
    this.nicknameText = nicknameText;
    this.setting = setting;
    this.startGoldContainer = startGoldContainer;
    this.versionName = versionName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMoreInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMoreInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout root itself; passing parent still
    // gives it that container's layout params.
    View root = inflater.inflate(R.layout.fragment_more_info, parent, false);
    // A non-null parent is required when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the layout root: lookups only cover it and its descendants, and it is cast to
   * ConstraintLayout.
   */
  @NonNull
  public static FragmentMoreInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so that a missing view can be named in the exception.
    int id;
    // Breaking out of this block skips the return and leaves id at the lookup that failed.
    missingId: {
      id = R.id.about_mojito;
      RoundedConstraintLayout aboutMojito = rootView.findViewById(id);
      if (aboutMojito == null) {
        break missingId;
      }

      id = R.id.about_mojito_instagram;
      RoundedTextView aboutMojitoInstagram = rootView.findViewById(id);
      if (aboutMojitoInstagram == null) {
        break missingId;
      }

      id = R.id.gold_button;
      ImageView goldButton = rootView.findViewById(id);
      if (goldButton == null) {
        break missingId;
      }

      id = R.id.my_info;
      TextView myInfo = rootView.findViewById(id);
      if (myInfo == null) {
        break missingId;
      }

      id = R.id.nickname_text;
      TextView nicknameText = rootView.findViewById(id);
      if (nicknameText == null) {
        break missingId;
      }

      id = R.id.setting;
      RoundedTextView setting = rootView.findViewById(id);
      if (setting == null) {
        break missingId;
      }

      id = R.id.start_gold_container;
      // The assignment casts to MojitoGoldConstraintLayout, so a view of another type under this
      // id throws ClassCastException instead of being treated as missing.
      MojitoGoldConstraintLayout startGoldContainer = rootView.findViewById(id);
      if (startGoldContainer == null) {
        break missingId;
      }

      id = R.id.version_name;
      TextView versionName = rootView.findViewById(id);
      if (versionName == null) {
        break missingId;
      }

      return new FragmentMoreInfoBinding((ConstraintLayout) rootView, aboutMojito,
          aboutMojitoInstagram, goldButton, myInfo, nicknameText, setting,
          startGoldContainer, versionName);
    }
    // Converts the failed id to its resource name so the message reads as the layout's id rather
    // than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
