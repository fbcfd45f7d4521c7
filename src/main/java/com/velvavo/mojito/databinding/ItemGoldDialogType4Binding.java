/*
 * Binds the item_gold_dialog_type4 layout into a parent the caller supplies and exposes its image,
 * two text views and Group as fields. inflate puts the layout's views inside parent and then binds
 * on parent, so getRoot returns that parent. bind checks the four ids in a fixed order and throws
 * naming the first missing one, so callers either get a fully populated binding or an exception.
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

public final class ItemGoldDialogType4Binding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView type4GoldImage;

  @NonNull
  public final TextView type4LargeText;

  @NonNull
  public final TextView type4SmallText;

  @NonNull
  public final Group type4ViewGroup;

  private ItemGoldDialogType4Binding(@NonNull View rootView, @NonNull ImageView type4GoldImage,
      @NonNull TextView type4LargeText, @NonNull TextView type4SmallText,
      @NonNull Group type4ViewGroup) {
    this.rootView = rootView;
    this.type4GoldImage = type4GoldImage;
    this.type4LargeText = type4LargeText;
    this.type4SmallText = type4SmallText;
    this.type4ViewGroup = type4ViewGroup;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGoldDialogType4Binding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The runtime check is needed because the @NonNull annotation alone lets a null through; this
    // fails fast with the message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Because parent is non-null, this overload attaches the inflated views to it, so no separate
    // addView call is needed.
    inflater.inflate(R.layout.item_gold_dialog_type4, parent);
    return bind(parent);
  }

  @NonNull
  public static ItemGoldDialogType4Binding bind(@NonNull View rootView) {
    int id;
    // If, say, only type4_view_group is missing, the first three lookups succeed, id ends as
    // type4_view_group, and the break sends control to the exception below with that name.
    missingId: {
      id = R.id.type4_gold_image;
      ImageView type4GoldImage = rootView.findViewById(id);
      if (type4GoldImage == null) {
        break missingId;
      }

      id = R.id.type4_large_text;
      TextView type4LargeText = rootView.findViewById(id);
      if (type4LargeText == null) {
        break missingId;
      }

      id = R.id.type4_small_text;
      TextView type4SmallText = rootView.findViewById(id);
      if (type4SmallText == null) {
        break missingId;
      }

      id = R.id.type4_view_group;
      Group type4ViewGroup = rootView.findViewById(id);
      if (type4ViewGroup == null) {
        break missingId;
      }

      return new ItemGoldDialogType4Binding(rootView, type4GoldImage, type4LargeText, type4SmallText,
          type4ViewGroup);
    }
    // The message carries the full resource name from getResourceName, pointing directly to the
    // layout element that lacks the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
