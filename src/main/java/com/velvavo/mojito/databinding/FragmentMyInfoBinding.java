/*
 * Gives typed access to the eleven child views of the fragment_my_info layout, whose root is a
 * ScrollView: the nickname, login info, benefits text and gold container, the nickname and
 * password change entries, logout, withdraw, the privacy policy and terms entries, and a snackbar
 * text view. Both inflate overloads inflate the layout without attaching, optionally add it to a
 * parent, and hand the root to bind. bind resolves each child in a fixed order and either builds
 * the binding through the private constructor or throws a NullPointerException naming the first id
 * it could not find.
 */
package com.velvavo.mojito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velvavo.mojito.R;
import com.velvavo.mojito.widget.HtmlTextView;
import com.velvavo.mojito.widget.RoundedConstraintLayout;
import com.velvavo.mojito.widget.RoundedTextView;

public final class FragmentMyInfoBinding implements ViewBinding {
  /**
   * Typed as ScrollView because bind casts the root it receives to that class; reached only
   * through getRoot.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * All public fields are final and non-null, since an instance exists only after bind found every
   * view.
   */
  @NonNull
  public final TextView benefitsText;

  @NonNull
  public final RoundedConstraintLayout changeNicknameContainer;

  @NonNull
  public final RoundedTextView changePasswordContainer;

  @NonNull
  public final RoundedConstraintLayout goldContainer;

  @NonNull
  public final HtmlTextView loginInfo;

  @NonNull
  public final RoundedTextView logoutContainer;

  @NonNull
  public final TextView nicknameText;

  @NonNull
  public final RoundedTextView privacyPolicyContainer;

  @NonNull
  public final RoundedTextView snackbar;

  @NonNull
  public final RoundedTextView termsOfServiceContainer;

  @NonNull
  public final RoundedTextView withdrawMemberContainer;

  /**
   * Private so that only bind, having checked each view for null, can construct; parameters follow
   * the lookup order.
   */
  private FragmentMyInfoBinding(@NonNull ScrollView rootView, @NonNull TextView benefitsText,
      @NonNull RoundedConstraintLayout changeNicknameContainer,
      @NonNull RoundedTextView changePasswordContainer,
      @NonNull RoundedConstraintLayout goldContainer, @NonNull HtmlTextView loginInfo,
      @NonNull RoundedTextView logoutContainer, @NonNull TextView nicknameText,
      @NonNull RoundedTextView privacyPolicyContainer, @NonNull RoundedTextView snackbar,
      @NonNull RoundedTextView termsOfServiceContainer,
      @NonNull RoundedTextView withdrawMemberContainer) {
    this.rootView = rootView;
    this.benefitsText = benefitsText;
    this.changeNicknameContainer = changeNicknameContainer;
    this.changePasswordContainer = changePasswordContainer;
    this.goldContainer = goldContainer;
    this.loginInfo = loginInfo;
    this.logoutContainer = logoutContainer;
    this.nicknameText = nicknameText;
    this.privacyPolicyContainer = privacyPolicyContainer;
    this.snackbar = snackbar;
    this.termsOfServiceContainer = termsOfServiceContainer;
    this.withdrawMemberContainer = withdrawMemberContainer;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout root, which bind casts; parent, when
    // given, still supplies layout params.
    View root = inflater.inflate(R.layout.fragment_my_info, parent, false);
    // With attachToParent true the parent must not be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the root of this layout, since lookups search only it and its descendants and
   * it is cast to ScrollView.
   */
  @NonNull
  public static FragmentMyInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so that a missing view can be named in the exception.
    int id;
    // Any failed lookup breaks out of this block with id set to the view that was missing, so the
    // code after it can name that id.
    missingId: {
      id = R.id.benefits_text;
      TextView benefitsText = rootView.findViewById(id);
      if (benefitsText == null) {
        break missingId;
      }

      id = R.id.change_nickname_container;
      RoundedConstraintLayout changeNicknameContainer = rootView.findViewById(id);
      if (changeNicknameContainer == null) {
        break missingId;
      }

      id = R.id.change_password_container;
      RoundedTextView changePasswordContainer = rootView.findViewById(id);
      if (changePasswordContainer == null) {
        break missingId;
      }

      id = R.id.gold_container;
      RoundedConstraintLayout goldContainer = rootView.findViewById(id);
      if (goldContainer == null) {
        break missingId;
      }

      id = R.id.login_info;
      // The assignment casts to HtmlTextView, so a view of another type under login_info throws
      // ClassCastException rather than being reported as missing.
      HtmlTextView loginInfo = rootView.findViewById(id);
      if (loginInfo == null) {
        break missingId;
      }

      id = R.id.logout_container;
      RoundedTextView logoutContainer = rootView.findViewById(id);
      if (logoutContainer == null) {
        break missingId;
      }

      // R.id.nickname_text is the same constant used by the more-info layout; no clash arises
      // because this lookup searches only this binding's own tree.
      id = R.id.nickname_text;
      TextView nicknameText = rootView.findViewById(id);
      if (nicknameText == null) {
        break missingId;
      }

      id = R.id.privacy_policy_container;
      RoundedTextView privacyPolicyContainer = rootView.findViewById(id);
      if (privacyPolicyContainer == null) {
        break missingId;
      }

      id = R.id.snackbar;
      RoundedTextView snackbar = rootView.findViewById(id);
      if (snackbar == null) {
        break missingId;
      }

      id = R.id.terms_of_service_container;
      RoundedTextView termsOfServiceContainer = rootView.findViewById(id);
      if (termsOfServiceContainer == null) {
        break missingId;
      }

      id = R.id.withdraw_member_container;
      RoundedTextView withdrawMemberContainer = rootView.findViewById(id);
      if (withdrawMemberContainer == null) {
        break missingId;
      }

      // The root is cast only after all eleven lookups pass, so a missing child is reported before
      // a wrongly typed root.
      return new FragmentMyInfoBinding((ScrollView) rootView, benefitsText, changeNicknameContainer,
          changePasswordContainer, goldContainer, loginInfo, logoutContainer, nicknameText,
          privacyPolicyContainer, snackbar, termsOfServiceContainer, withdrawMemberContainer);
    }
    // Turns the numeric id into its package:type/entry name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
