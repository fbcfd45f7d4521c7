/*
 * Binds the views of the activity_screen_lock layout into typed final fields: ten digit TextViews,
 * four ImageViews each paired with a plain background View, two Guidelines, and a few buttons and
 * containers. The inflate overloads inflate the layout and pass the root to bind. bind checks the
 * 24 required children one by one in a fixed order and throws, naming the first absent one. The
 * private constructor is called only from bind, after every lookup has succeeded, so no field is
 * ever null.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.velvavo.mojito.R;

public final class ActivityScreenLockBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * closeBtn and deleteBtn are both ImageViews, looked up first and second in bind.
   */
  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final ImageView deleteBtn;

  /**
   * number0 through number9 are ten separate TextView fields, each with its own lookup, looked up
   * in digit order from 0 to 9.
   */
  @NonNull
  public final TextView number0;

  @NonNull
  public final TextView number1;

  @NonNull
  public final TextView number2;

  @NonNull
  public final TextView number3;

  @NonNull
  public final TextView number4;

  @NonNull
  public final TextView number5;

  @NonNull
  public final TextView number6;

  @NonNull
  public final TextView number7;

  @NonNull
  public final TextView number8;

  @NonNull
  public final TextView number9;

  /**
   * A ConstraintLayout Guideline is still a View with an id, so bind requires it like any other
   * child even though it draws nothing.
   */
  @NonNull
  public final Guideline oneThirdLine;

  /**
   * password1 to password4 are ImageViews; each has a matching passwordNBg field that accepts any
   * View type.
   */
  @NonNull
  public final ImageView password1;

  /**
   * Typed as plain View, so whatever view type carries this id passes the type check in bind.
   */
  @NonNull
  public final View password1Bg;

  @NonNull
  public final ImageView password2;

  @NonNull
  public final View password2Bg;

  @NonNull
  public final ImageView password3;

  @NonNull
  public final View password3Bg;

  @NonNull
  public final ImageView password4;

  @NonNull
  public final View password4Bg;

  /**
   * The passwordContainer ConstraintLayout is stored separately from the root, which is also a
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout passwordContainer;

  @NonNull
  public final TextView passwordInputType;

  @NonNull
  public final Guideline twoThirdLine;

  /**
   * Takes 25 arguments in the order bind passes them; many share a type (twelve TextViews, six
   * ImageViews), so swapping two parameters of the same type would still compile but would bind
   * the wrong views.
   */
  private ActivityScreenLockBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeBtn, @NonNull ImageView deleteBtn, @NonNull TextView number0,
      @NonNull TextView number1, @NonNull TextView number2, @NonNull TextView number3,
      @NonNull TextView number4, @NonNull TextView number5, @NonNull TextView number6,
      @NonNull TextView number7, @NonNull TextView number8, @NonNull TextView number9,
      @NonNull Guideline oneThirdLine, @NonNull ImageView password1, @NonNull View password1Bg,
      @NonNull ImageView password2, @NonNull View password2Bg, @NonNull ImageView password3,
      @NonNull View password3Bg, @NonNull ImageView password4, @NonNull View password4Bg,
      @NonNull ConstraintLayout passwordContainer, @NonNull TextView passwordInputType,
      @NonNull Guideline twoThirdLine) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.deleteBtn = deleteBtn;
    this.number0 = number0;
    this.number1 = number1;
    this.number2 = number2;
    this.number3 = number3;
    this.number4 = number4;
    this.number5 = number5;
    this.number6 = number6;
    this.number7 = number7;
    this.number8 = number8;
    this.number9 = number9;
    this.oneThirdLine = oneThirdLine;
    this.password1 = password1;
    this.password1Bg = password1Bg;
    this.password2 = password2;
    this.password2Bg = password2Bg;
    this.password3 = password3;
    this.password3Bg = password3Bg;
    this.password4 = password4;
    this.password4Bg = password4Bg;
    this.passwordContainer = passwordContainer;
    this.passwordInputType = passwordInputType;
    this.twoThirdLine = twoThirdLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScreenLockBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScreenLockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with false uses its layout params without attaching; addView below
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_screen_lock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScreenLockBinding bind(@NonNull View rootView) {
    // Each failed lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.close_btn;
      // Each lookup casts the generic findViewById result to the declared type on assignment, so a
      // view of another type with this id throws ClassCastException instead of reaching the break.
      ImageView closeBtn = rootView.findViewById(id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.delete_btn;
      ImageView deleteBtn = rootView.findViewById(id);
      if (deleteBtn == null) {
        break missingId;
      }

      // The digit lookups stop at the first gap: if number_3 and number_7 are both absent, only
      // number_3 is reported.
      id = R.id.number_0;
      TextView number0 = rootView.findViewById(id);
      if (number0 == null) {
        break missingId;
      }

      id = R.id.number_1;
      TextView number1 = rootView.findViewById(id);
      if (number1 == null) {
        break missingId;
      }

      id = R.id.number_2;
      TextView number2 = rootView.findViewById(id);
      if (number2 == null) {
        break missingId;
      }

      id = R.id.number_3;
      TextView number3 = rootView.findViewById(id);
      if (number3 == null) {
        break missingId;
      }

      id = R.id.number_4;
      TextView number4 = rootView.findViewById(id);
      if (number4 == null) {
        break missingId;
      }

      id = R.id.number_5;
      TextView number5 = rootView.findViewById(id);
      if (number5 == null) {
        break missingId;
      }

      id = R.id.number_6;
      TextView number6 = rootView.findViewById(id);
      if (number6 == null) {
        break missingId;
      }

      id = R.id.number_7;
      TextView number7 = rootView.findViewById(id);
      if (number7 == null) {
        break missingId;
      }

      id = R.id.number_8;
      TextView number8 = rootView.findViewById(id);
      if (number8 == null) {
        break missingId;
      }

      id = R.id.number_9;
      TextView number9 = rootView.findViewById(id);
      if (number9 == null) {
        break missingId;
      }

      id = R.id.one_third_line;
      Guideline oneThirdLine = rootView.findViewById(id);
      if (oneThirdLine == null) {
        break missingId;
      }

      // Each image is checked before its background, so a layout missing both password_2 and
      // password_2_bg reports password_2.
      id = R.id.password_1;
      ImageView password1 = rootView.findViewById(id);
      if (password1 == null) {
        break missingId;
      }

      id = R.id.password_1_bg;
      View password1Bg = rootView.findViewById(id);
      if (password1Bg == null) {
        break missingId;
      }

      id = R.id.password_2;
      ImageView password2 = rootView.findViewById(id);
      if (password2 == null) {
        break missingId;
      }

      id = R.id.password_2_bg;
      View password2Bg = rootView.findViewById(id);
      if (password2Bg == null) {
        break missingId;
      }

      id = R.id.password_3;
      ImageView password3 = rootView.findViewById(id);
      if (password3 == null) {
        break missingId;
      }

      id = R.id.password_3_bg;
      View password3Bg = rootView.findViewById(id);
      if (password3Bg == null) {
        break missingId;
      }

      id = R.id.password_4;
      ImageView password4 = rootView.findViewById(id);
      if (password4 == null) {
        break missingId;
      }

      id = R.id.password_4_bg;
      View password4Bg = rootView.findViewById(id);
      if (password4Bg == null) {
        break missingId;
      }

      id = R.id.password_container;
      ConstraintLayout passwordContainer = rootView.findViewById(id);
      if (passwordContainer == null) {
        break missingId;
      }

      id = R.id.password_input_type;
      TextView passwordInputType = rootView.findViewById(id);
      if (passwordInputType == null) {
        break missingId;
      }

      // This is the last of the 24 lookups; passing it means every child exists with its expected
      // type.
      id = R.id.two_third_line;
      Guideline twoThirdLine = rootView.findViewById(id);
      if (twoThirdLine == null) {
        break missingId;
      }

      // The root cast runs only here, after all children are found, so a root of the wrong type
      // fails with ClassCastException rather than the missing-view message.
      return new ActivityScreenLockBinding((ConstraintLayout) rootView, closeBtn, deleteBtn,
          number0, number1, number2, number3, number4, number5, number6, number7, number8, number9,
          oneThirdLine, password1, password1Bg, password2, password2Bg, password3, password3Bg,
          password4, password4Bg, passwordContainer, passwordInputType, twoThirdLine);
    }
    // Converts the numeric id left by the break into a resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
