/*
 * Binds the item_gold_dialog_type2 layout into a parent the caller provides and exposes its gold
 * image, two text views and Group as fields. inflate merges the layout's children into parent and
 * binds on parent, so getRoot hands back the same parent that was passed in. bind looks up the
 * four ids in a fixed sequence and throws, naming the first absent id, so a binding is never built
 * with a null field.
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

public final class ItemGoldDialogType2Binding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView type2GoldImage;

  @NonNull
  public final TextView type2LargeText;

  @NonNull
  public final TextView type2SmallText;

  @NonNull
  public final Group type2ViewGroup;

  private ItemGoldDialogType2Binding(@NonNull View rootView, @NonNull ImageView type2GoldImage,
      @NonNull TextView type2LargeText, @NonNull TextView type2SmallText,
      @NonNull Group type2ViewGroup) {
    this.rootView = rootView;
    this.type2GoldImage = type2GoldImage;
    this.type2LargeText = type2LargeText;
    this.type2SmallText = type2SmallText;
    this.type2ViewGroup = type2ViewGroup;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGoldDialogType2Binding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit null test is needed because @NonNull is only a hint; without it a null parent
    // would fail later with a less specific error.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // LayoutInflater.inflate with a non-null root attaches the result, so the views already live
    // in parent when bind searches it.
    inflater.inflate(R.layout.item_gold_dialog_type2, parent);
    return bind(parent);
  }

  @NonNull
  public static ItemGoldDialogType2Binding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup so that, on break, it still names the view that was not
    // found; findViewById searches rootView and its descendants.
    missingId: {
      id = R.id.type2_gold_image;
      ImageView type2GoldImage = rootView.findViewById(id);
      if (type2GoldImage == null) {
        break missingId;
      }

      id = R.id.type2_large_text;
      TextView type2LargeText = rootView.findViewById(id);
      if (type2LargeText == null) {
        break missingId;
      }

      id = R.id.type2_small_text;
      TextView type2SmallText = rootView.findViewById(id);
      if (type2SmallText == null) {
        break missingId;
      }

      id = R.id.type2_view_group;
      Group type2ViewGroup = rootView.findViewById(id);
      if (type2ViewGroup == null) {
        break missingId;
      }

      return new ItemGoldDialogType2Binding(rootView, type2GoldImage, type2LargeText, type2SmallText,
          type2ViewGroup);
    }
    // Reached only through a break, so id is the first required id that had no matching view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
