/*
 * Wraps the item_mojito_maker layout so callers reach its image and two text views as typed fields
 * under a ConstraintLayout root. Both inflate overloads create a standalone view tree from the
 * layout and pass it to bind, which resolves the three children. Lookup failures stop at the first
 * missing id and are reported by its resource name.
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
import androidx.viewbinding.ViewBinding;

import com.velvavo.mojito.R;

public final class ItemMojitoMakerBinding implements ViewBinding {
  /**
   * Set from the layout's top view by a cast in bind, so that view must be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView makerImage;

  @NonNull
  public final TextView makerName;

  @NonNull
  public final TextView makerRoll;

  private ItemMojitoMakerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView makerImage, @NonNull TextView makerName, @NonNull TextView makerRoll) {
    this.rootView = rootView;
    this.makerImage = makerImage;
    this.makerName = makerName;
    this.makerRoll = makerRoll;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Creates the view with no parent and leaves it unattached; the caller is responsible for adding
   * getRoot to a container.
   */
  @NonNull
  public static ItemMojitoMakerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMojitoMakerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, and attaching is done by addView below, so the returned
    // root is the row's own view rather than parent; parent must be non-null if attachToParent is
    // true.
    View root = inflater.inflate(R.layout.item_mojito_maker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMojitoMakerBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup so that a break leaves it naming the view that was not
    // found, for example maker_roll when the first two succeed.
    missingId: {
      id = R.id.maker_image;
      ImageView makerImage = rootView.findViewById(id);
      if (makerImage == null) {
        break missingId;
      }

      id = R.id.maker_name;
      TextView makerName = rootView.findViewById(id);
      if (makerName == null) {
        break missingId;
      }

      id = R.id.maker_roll;
      TextView makerRoll = rootView.findViewById(id);
      if (makerRoll == null) {
        break missingId;
      }

      // This cast is the only type check on the root; a layout whose top element is not a
      // ConstraintLayout fails here with ClassCastException.
      return new ItemMojitoMakerBinding((ConstraintLayout) rootView, makerImage, makerName,
          makerRoll);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
