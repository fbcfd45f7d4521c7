/*
 * Binds the item_gold_dialog_last_type layout into a parent the caller supplies and exposes its
 * image, HTML text view and Group as fields. inflate adds the layout's views straight into parent
 * and binds against parent, so getRoot returns that parent rather than a new view. bind checks the
 * required ids in a fixed order and reports the first one that is absent.
 */
package com.velvavo.mojito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.velvavo.mojito.R;
import com.velvavo.mojito.widget.HtmlTextView;

public final class ItemGoldDialogLastTypeBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView lastTypeGoldImage;

  @NonNull
  public final HtmlTextView lastTypeLargeText;

  @NonNull
  public final Group lastTypeViewGroup;

  private ItemGoldDialogLastTypeBinding(@NonNull View rootView,
      @NonNull ImageView lastTypeGoldImage, @NonNull HtmlTextView lastTypeLargeText,
      @NonNull Group lastTypeViewGroup) {
    this.rootView = rootView;
    this.lastTypeGoldImage = lastTypeGoldImage;
    this.lastTypeLargeText = lastTypeLargeText;
    this.lastTypeViewGroup = lastTypeViewGroup;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGoldDialogLastTypeBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced at runtime, so this explicit test makes a null
    // parent fail here with the message "parent" rather than deeper inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the new views to parent because parent is non-null, so no
    // addView call follows.
    inflater.inflate(R.layout.item_gold_dialog_last_type, parent);
    return bind(parent);
  }

  @NonNull
  public static ItemGoldDialogLastTypeBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives every failed lookup one shared exit; id always holds the id tried
    // last, which is the missing one when the block is left by break.
    missingId: {
      id = R.id.last_type_gold_image;
      ImageView lastTypeGoldImage = rootView.findViewById(id);
      if (lastTypeGoldImage == null) {
        break missingId;
      }

      id = R.id.last_type_large_text;
      HtmlTextView lastTypeLargeText = rootView.findViewById(id);
      if (lastTypeLargeText == null) {
        break missingId;
      }

      id = R.id.last_type_view_group;
      Group lastTypeViewGroup = rootView.findViewById(id);
      if (lastTypeViewGroup == null) {
        break missingId;
      }

      return new ItemGoldDialogLastTypeBinding(rootView, lastTypeGoldImage, lastTypeLargeText,
          lastTypeViewGroup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
