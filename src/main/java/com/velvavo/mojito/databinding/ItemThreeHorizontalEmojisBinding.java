/*
 * Holds typed references to the three image views of the item_three_horizontal_emojis layout under
 * a LinearLayout root. The inflate overloads inflate that layout and hand the result to bind,
 * which can also be called directly on an existing view. bind looks up the first, second and third
 * views by id in that order. It constructs the binding only when all three exist, and otherwise
 * throws a NullPointerException carrying the resource name of the first missing id.
 */
package com.velvavo.mojito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velvavo.mojito.R;

public final class ItemThreeHorizontalEmojisBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView firstEmoji;

  @NonNull
  public final ImageView secondEmoji;

  @NonNull
  public final ImageView thirdEmoji;

  private ItemThreeHorizontalEmojisBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView firstEmoji, @NonNull ImageView secondEmoji,
      @NonNull ImageView thirdEmoji) {
    this.rootView = rootView;
    this.firstEmoji = firstEmoji;
    this.secondEmoji = secondEmoji;
    this.thirdEmoji = thirdEmoji;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemThreeHorizontalEmojisBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemThreeHorizontalEmojisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The one-argument overload passes a null parent and false, so the view is inflated detached;
    // only with attachToParent true is it added to the parent.
    View root = inflater.inflate(R.layout.item_three_horizontal_emojis, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemThreeHorizontalEmojisBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id, so the error names the missing view
    int id;
    missingId: {
      id = R.id.first_emoji;
      ImageView firstEmoji = rootView.findViewById(id);
      if (firstEmoji == null) {
        break missingId;
      }

      id = R.id.second_emoji;
      ImageView secondEmoji = rootView.findViewById(id);
      if (secondEmoji == null) {
        break missingId;
      }

      id = R.id.third_emoji;
      ImageView thirdEmoji = rootView.findViewById(id);
      if (thirdEmoji == null) {
        break missingId;
      }

      return new ItemThreeHorizontalEmojisBinding((LinearLayout) rootView, firstEmoji, secondEmoji,
          thirdEmoji);
    }
    // Reached only by a break, when id still holds the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
