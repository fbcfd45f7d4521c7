/*
 * Wraps the item_no_shake_it layout, a rounded card holding a date text, a rounded
 * instant_shake_it button and an embedded emoji row. The inflate overloads create the card and
 * pass it to bind, which resolves the two direct views and then builds a nested
 * ItemThreeHorizontalEmojisBinding for the included row. A missing id at this level stops binding
 * and is reported by resource name.
 */
package com.velvavo.mojito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velvavo.mojito.R;
import com.velvavo.mojito.widget.RoundedConstraintLayout;
import com.velvavo.mojito.widget.RoundedTextView;

public final class ItemNoShakeItBinding implements ViewBinding {
  /**
   * Taken from the inflated root by a cast in bind, so the layout's top element must be a
   * RoundedConstraintLayout.
   */
  @NonNull
  private final RoundedConstraintLayout rootView;

  @NonNull
  public final RoundedTextView instantShakeIt;

  @NonNull
  public final TextView itemDate;

  /**
   * Holds a whole nested binding rather than a single view, giving access to the embedded row's
   * own fields through it.
   */
  @NonNull
  public final ItemThreeHorizontalEmojisBinding topEmojiList;

  private ItemNoShakeItBinding(@NonNull RoundedConstraintLayout rootView,
      @NonNull RoundedTextView instantShakeIt, @NonNull TextView itemDate,
      @NonNull ItemThreeHorizontalEmojisBinding topEmojiList) {
    this.rootView = rootView;
    this.instantShakeIt = instantShakeIt;
    this.itemDate = itemDate;
    this.topEmojiList = topEmojiList;
  }

  @Override
  @NonNull
  public RoundedConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNoShakeItBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNoShakeItBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; addView does it only when attachToParent is true, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.item_no_shake_it, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNoShakeItBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress so the shared error below can name whichever of the three
    // ids was absent.
    missingId: {
      id = R.id.instant_shake_it;
      RoundedTextView instantShakeIt = rootView.findViewById(id);
      if (instantShakeIt == null) {
        break missingId;
      }

      id = R.id.item_date;
      TextView itemDate = rootView.findViewById(id);
      if (itemDate == null) {
        break missingId;
      }

      id = R.id.top_emoji_list;
      // Looked up as a plain View because only its presence is checked here; its inner views are
      // resolved by the nested binding's own bind.
      View topEmojiList = rootView.findViewById(id);
      if (topEmojiList == null) {
        break missingId;
      }
      // Runs only after the container is confirmed non-null, so any failure from this call comes
      // from lookups inside that nested binding.
      ItemThreeHorizontalEmojisBinding binding_topEmojiList = ItemThreeHorizontalEmojisBinding.bind(topEmojiList);

      return new ItemNoShakeItBinding((RoundedConstraintLayout) rootView, instantShakeIt, itemDate,
          binding_topEmojiList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
