/*
 * Wraps the settings layout, whose root is a ScrollView, in a typed holder for sixteen child
 * views. The children form four rows (alarm, emoji name, emoji vibration, lock), and each row has
 * a container, a state label, a switch and a text label. Both inflate overloads end in bind, and
 * callers with an already inflated root can call bind directly. bind finds every child by id
 * before calling the private constructor, so an instance exists only when all sixteen views were
 * found.
 */
package com.velvavo.mojito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

import com.velvavo.mojito.R;
import com.velvavo.mojito.widget.RoundedConstraintLayout;

public final class FragmentSettingBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot; the child views are public final fields set once in
   * the constructor.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Fields come in blocks of four per row, named in alphabetical order. bind looks them up in this
   * same order, so the first missing view in that order is the one reported.
   */
  @NonNull
  public final RoundedConstraintLayout alarmContainer;

  @NonNull
  public final TextView alarmState;

  @NonNull
  public final SwitchCompat alarmSwitch;

  @NonNull
  public final TextView alarmText;

  @NonNull
  public final RoundedConstraintLayout emojiNameContainer;

  @NonNull
  public final TextView emojiNameState;

  @NonNull
  public final SwitchCompat emojiNameSwitch;

  @NonNull
  public final TextView emojiNameText;

  @NonNull
  public final RoundedConstraintLayout emojiVibrationContainer;

  @NonNull
  public final TextView emojiVibrationState;

  @NonNull
  public final SwitchCompat emojiVibrationSwitch;

  @NonNull
  public final TextView emojiVibrationText;

  @NonNull
  public final RoundedConstraintLayout lockContainer;

  @NonNull
  public final TextView lockState;

  @NonNull
  public final SwitchCompat lockSwitch;

  @NonNull
  public final TextView lockText;

  /**
   * Private, so bind is the only way to build a binding; the arguments are stored unchecked
   * because bind has already rejected every null lookup.
   */
  private FragmentSettingBinding(@NonNull ScrollView rootView,
      @NonNull RoundedConstraintLayout alarmContainer, @NonNull TextView alarmState,
      @NonNull SwitchCompat alarmSwitch, @NonNull TextView alarmText,
      @NonNull RoundedConstraintLayout emojiNameContainer, @NonNull TextView emojiNameState,
      @NonNull SwitchCompat emojiNameSwitch, @NonNull TextView emojiNameText,
      @NonNull RoundedConstraintLayout emojiVibrationContainer,
      @NonNull TextView emojiVibrationState, @NonNull SwitchCompat emojiVibrationSwitch,
      @NonNull TextView emojiVibrationText, @NonNull RoundedConstraintLayout lockContainer,
      @NonNull TextView lockState, @NonNull SwitchCompat lockSwitch, @NonNull TextView lockText) {
    this.rootView = rootView;
    this.alarmContainer = alarmContainer;
    this.alarmState = alarmState;
    this.alarmSwitch = alarmSwitch;
    this.alarmText = alarmText;
    this.emojiNameContainer = emojiNameContainer;
    this.emojiNameState = emojiNameState;
    this.emojiNameSwitch = emojiNameSwitch;
    this.emojiNameText = emojiNameText;
    this.emojiVibrationContainer = emojiVibrationContainer;
    this.emojiVibrationState = emojiVibrationState;
    this.emojiVibrationSwitch = emojiVibrationSwitch;
    this.emojiVibrationText = emojiVibrationText;
    this.lockContainer = lockContainer;
    this.lockState = lockState;
    this.lockSwitch = lockSwitch;
    this.lockText = lockText;
  }

  /**
   * Narrows ViewBinding's View return type to ScrollView, so callers can use scroll-view methods
   * without a cast.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * With a null parent, LayoutInflater has no parent to build LayoutParams from, so layout_*
   * attributes on the layout's root element are not applied.
   */
  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater turn the root element's layout_*
    // attributes into LayoutParams for that parent; any attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_setting, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id before searching, so a break out of this labelled block leaves id
    // holding the first id not found. For example, if alarm_container exists but alarm_state does
    // not, id equals R.id.alarm_state when the block exits.
    missingId: {
      id = R.id.alarm_container;
      // findViewById searches rootView and its descendants and is generic. A view with this id but
      // of another class therefore throws ClassCastException at this assignment instead of
      // reaching the null check.
      RoundedConstraintLayout alarmContainer = rootView.findViewById(id);
      if (alarmContainer == null) {
        break missingId;
      }

      id = R.id.alarm_state;
      TextView alarmState = rootView.findViewById(id);
      if (alarmState == null) {
        break missingId;
      }

      id = R.id.alarm_switch;
      SwitchCompat alarmSwitch = rootView.findViewById(id);
      if (alarmSwitch == null) {
        break missingId;
      }

      id = R.id.alarm_text;
      TextView alarmText = rootView.findViewById(id);
      if (alarmText == null) {
        break missingId;
      }

      id = R.id.emoji_name_container;
      RoundedConstraintLayout emojiNameContainer = rootView.findViewById(id);
      if (emojiNameContainer == null) {
        break missingId;
      }

      id = R.id.emoji_name_state;
      TextView emojiNameState = rootView.findViewById(id);
      if (emojiNameState == null) {
        break missingId;
      }

      id = R.id.emoji_name_switch;
      SwitchCompat emojiNameSwitch = rootView.findViewById(id);
      if (emojiNameSwitch == null) {
        break missingId;
      }

      id = R.id.emoji_name_text;
      TextView emojiNameText = rootView.findViewById(id);
      if (emojiNameText == null) {
        break missingId;
      }

      id = R.id.emoji_vibration_container;
      RoundedConstraintLayout emojiVibrationContainer = rootView.findViewById(id);
      if (emojiVibrationContainer == null) {
        break missingId;
      }

      id = R.id.emoji_vibration_state;
      TextView emojiVibrationState = rootView.findViewById(id);
      if (emojiVibrationState == null) {
        break missingId;
      }

      id = R.id.emoji_vibration_switch;
      SwitchCompat emojiVibrationSwitch = rootView.findViewById(id);
      if (emojiVibrationSwitch == null) {
        break missingId;
      }

      id = R.id.emoji_vibration_text;
      TextView emojiVibrationText = rootView.findViewById(id);
      if (emojiVibrationText == null) {
        break missingId;
      }

      id = R.id.lock_container;
      RoundedConstraintLayout lockContainer = rootView.findViewById(id);
      if (lockContainer == null) {
        break missingId;
      }

      id = R.id.lock_state;
      TextView lockState = rootView.findViewById(id);
      if (lockState == null) {
        break missingId;
      }

      id = R.id.lock_switch;
      SwitchCompat lockSwitch = rootView.findViewById(id);
      if (lockSwitch == null) {
        break missingId;
      }

      id = R.id.lock_text;
      TextView lockText = rootView.findViewById(id);
      if (lockText == null) {
        break missingId;
      }

      // The ScrollView cast runs only after all sixteen lookups succeed, so a missing child is
      // reported before a wrong root type could throw ClassCastException.
      return new FragmentSettingBinding((ScrollView) rootView, alarmContainer, alarmState,
          alarmSwitch, alarmText, emojiNameContainer, emojiNameState, emojiNameSwitch,
          emojiNameText, emojiVibrationContainer, emojiVibrationState, emojiVibrationSwitch,
          emojiVibrationText, lockContainer, lockState, lockSwitch, lockText);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name, so the NullPointerException message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
