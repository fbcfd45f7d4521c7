/*
 * Binds the item_gold_dialog_type1 layout into a caller's parent and exposes its image, large and
 * small text views and Group as typed fields. inflate places the layout's views inside parent and
 * then binds against parent, so the binding's root is that parent. bind resolves the four ids in
 * order and stops at the first missing one, naming it in the exception, so a returned binding
 * always has every field set.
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

public final class ItemGoldDialogType1Binding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView type1GoldImage;

  @NonNull
  public final TextView type1LargeText;

  @NonNull
  public final TextView type1SmallText;

  @NonNull
  public final Group type1ViewGroup;

  private ItemGoldDialogType1Binding(@NonNull View rootView, @NonNull ImageView type1GoldImage,
      @NonNull TextView type1LargeText, @NonNull TextView type1SmallText,
      @NonNull Group type1ViewGroup) {
    this.rootView = rootView;
    this.type1GoldImage = type1GoldImage;
    this.type1LargeText = type1LargeText;
    this.type1SmallText = type1SmallText;
    this.type1ViewGroup = type1ViewGroup;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGoldDialogType1Binding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Annotations do not stop a null at runtime; this check turns a null parent into an immediate
    // exception labelled "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent this overload attaches the inflated views, which is why bind is then
    // given parent itself.
    inflater.inflate(R.layout.item_gold_dialog_type1, parent);
    return bind(parent);
  }

  @NonNull
  public static ItemGoldDialogType1Binding bind(@NonNull View rootView) {
    int id;
    // For example, if type1_gold_image and type1_large_text are found but type1_small_text is not,
    // the block breaks at the third lookup with id set to type1_small_text, the error names that
    // view, and type1_view_group is never searched.
    missingId: {
      id = R.id.type1_gold_image;
      ImageView type1GoldImage = rootView.findViewById(id);
      if (type1GoldImage == null) {
        break missingId;
      }

      id = R.id.type1_large_text;
      TextView type1LargeText = rootView.findViewById(id);
      if (type1LargeText == null) {
        break missingId;
      }

      id = R.id.type1_small_text;
      TextView type1SmallText = rootView.findViewById(id);
      if (type1SmallText == null) {
        break missingId;
      }

      id = R.id.type1_view_group;
      Group type1ViewGroup = rootView.findViewById(id);
      if (type1ViewGroup == null) {
        break missingId;
      }

      return new ItemGoldDialogType1Binding(rootView, type1GoldImage, type1LargeText, type1SmallText,
          type1ViewGroup);
    }
    // getResourceName yields the id's full resource name, so the message identifies the view
    // without decoding an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
