/*
 * Binds the item_gold_dialog_type3 layout into a caller's parent and exposes its image, large
 * text, small text and Group as typed fields. inflate attaches the layout's views to parent and
 * binds against parent, so the binding's root is the parent view itself. bind resolves the four
 * ids in order, and the first one with no matching view ends the search and is named in the thrown
 * exception.
 */
package com.velvavo.mojito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.velvavo.mojito.R;

public final class ItemGoldDialogType3Binding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView type3GoldImage;

  @NonNull
  public final TextView type3LargeText;

  @NonNull
  public final TextView type3SmallText;

  @NonNull
  public final Group type3ViewGroup;

  private ItemGoldDialogType3Binding(@NonNull View rootView, @NonNull ImageView type3GoldImage,
      @NonNull TextView type3LargeText, @NonNull TextView type3SmallText,
      @NonNull Group type3ViewGroup) {
    this.rootView = rootView;
    this.type3GoldImage = type3GoldImage;
    this.type3LargeText = type3LargeText;
    this.type3SmallText = type3SmallText;
    this.type3ViewGroup = type3ViewGroup;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGoldDialogType3Binding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull does not guard at runtime, so a null parent is rejected here with the message
    // "parent" before inflation starts.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument form attaches to a non-null root, which is why the result of inflate is
    // ignored and parent is bound instead.
    inflater.inflate(R.layout.item_gold_dialog_type3, parent);
    return bind(parent);
  }

  @NonNull
  public static ItemGoldDialogType3Binding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first; a null result breaks out with id pointing at that view, so only
    // one error message path is needed for all four fields.
    missingId: {
      id = R.id.type3_gold_image;
      ImageView type3GoldImage = rootView.findViewById(id);
      if (type3GoldImage == null) {
        break missingId;
      }

      id = R.id.type3_large_text;
      TextView type3LargeText = rootView.findViewById(id);
      if (type3LargeText == null) {
        break missingId;
      }

      id = R.id.type3_small_text;
      TextView type3SmallText = rootView.findViewById(id);
      if (type3SmallText == null) {
        break missingId;
      }

      id = R.id.type3_view_group;
      Group type3ViewGroup = rootView.findViewById(id);
      if (type3ViewGroup == null) {
        break missingId;
      }

      // Every field reaching this constructor has passed its null check, matching the @NonNull
      // declarations.
      return new ItemGoldDialogType3Binding(rootView, type3GoldImage, type3LargeText, type3SmallText,
          type3ViewGroup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
