/*
 * Gives typed access to the views of the fragment_main_shake_it layout: the cocktail image and
 * name, the emoji controls and list, and the story, made, feeling and ment sections, so callers
 * need no findViewById calls of their own. An instance comes from either inflate overload, which
 * inflates the layout and hands the new root to bind, or from calling bind directly on a tree
 * already inflated from this layout. bind looks up all twenty-one child views in a fixed order. If
 * any is absent it throws a NullPointerException naming the first one not found; otherwise it
 * passes them all to the private constructor. Afterwards the object only holds these references
 * and keeps no other state.
 */
package com.velvavo.mojito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.velvavo.mojito.R;
import com.velvavo.mojito.widget.HtmlTextView;
import com.velvavo.mojito.widget.RoundedConstraintLayout;

public final class FragmentMainShakeItBinding implements ViewBinding {
  /**
   * Layout root, typed as ScrollView because bind casts the view it receives to that class;
   * callers reach it only through getRoot.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * This and every later public field is final and set once in the constructor, and bind creates
   * an instance only after every lookup succeeded, so none of them is ever null.
   */
  @NonNull
  public final ImageView cocktailImage;

  @NonNull
  public final ProgressBar cocktailImageBg;

  @NonNull
  public final TextView cocktailName;

  @NonNull
  public final RoundedConstraintLayout deleteContainer;

  @NonNull
  public final RoundedConstraintLayout emojiContainer;

  @NonNull
  public final RoundedConstraintLayout emojiControlBtn;

  @NonNull
  public final ImageView emojiControlBtnIcon;

  @NonNull
  public final TextView emojiControlBtnText;

  @NonNull
  public final RecyclerView emojiList;

  @NonNull
  public final TextView feelingOfNickname;

  @NonNull
  public final TextView givenFeeling;

  @NonNull
  public final TextView madeByNickname;

  @NonNull
  public final RoundedConstraintLayout madeContainer;

  @NonNull
  public final RoundedConstraintLayout mentContainer;

  @NonNull
  public final HtmlTextView mentText;

  @NonNull
  public final ImageView mojitoSmallImage;

  @NonNull
  public final RoundedConstraintLayout storyContainer;

  @NonNull
  public final TextView storyContent;

  @NonNull
  public final TextView storyEditBtn;

  @NonNull
  public final ImageView storyMoreIcon;

  @NonNull
  public final TextView storyTitle;

  /**
   * Private, so instances come only from bind, which has null-checked each argument; the
   * parameters follow the same order as the lookups in bind.
   */
  private FragmentMainShakeItBinding(@NonNull ScrollView rootView, @NonNull ImageView cocktailImage,
      @NonNull ProgressBar cocktailImageBg, @NonNull TextView cocktailName,
      @NonNull RoundedConstraintLayout deleteContainer,
      @NonNull RoundedConstraintLayout emojiContainer,
      @NonNull RoundedConstraintLayout emojiControlBtn, @NonNull ImageView emojiControlBtnIcon,
      @NonNull TextView emojiControlBtnText, @NonNull RecyclerView emojiList,
      @NonNull TextView feelingOfNickname, @NonNull TextView givenFeeling,
      @NonNull TextView madeByNickname, @NonNull RoundedConstraintLayout madeContainer,
      @NonNull RoundedConstraintLayout mentContainer, @NonNull HtmlTextView mentText,
      @NonNull ImageView mojitoSmallImage, @NonNull RoundedConstraintLayout storyContainer,
      @NonNull TextView storyContent, @NonNull TextView storyEditBtn,
      @NonNull ImageView storyMoreIcon, @NonNull TextView storyTitle) {
    this.rootView = rootView;
    this.cocktailImage = cocktailImage;
    this.cocktailImageBg = cocktailImageBg;
    this.cocktailName = cocktailName;
    this.deleteContainer = deleteContainer;
    this.emojiContainer = emojiContainer;
    this.emojiControlBtn = emojiControlBtn;
    this.emojiControlBtnIcon = emojiControlBtnIcon;
    this.emojiControlBtnText = emojiControlBtnText;
    this.emojiList = emojiList;
    this.feelingOfNickname = feelingOfNickname;
    this.givenFeeling = givenFeeling;
    this.madeByNickname = madeByNickname;
    this.madeContainer = madeContainer;
    this.mentContainer = mentContainer;
    this.mentText = mentText;
    this.mojitoSmallImage = mojitoSmallImage;
    this.storyContainer = storyContainer;
    this.storyContent = storyContent;
    this.storyEditBtn = storyEditBtn;
    this.storyMoreIcon = storyMoreIcon;
    this.storyTitle = storyTitle;
  }

  /**
   * Returns the same ScrollView that bind was given, narrowed from the plain View type that
   * ViewBinding declares.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainShakeItBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the inflated root gets no layout params from a container and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainShakeItBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout root rather than parent,
    // which is the view bind must cast; parent is still passed so the root's layout params are
    // built for that container.
    View root = inflater.inflate(R.layout.fragment_main_shake_it, parent, false);
    // Attaching needs a non-null parent; with attachToParent false, parent only shapes the layout
    // params.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be this layout's root itself, not a container above it, because the lookups
   * search only rootView and its descendants and the result is cast to ScrollView.
   */
  @NonNull
  public static FragmentMainShakeItBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so that a missing view can be named in the exception.
    int id;
    // A failed lookup breaks out of this labelled block to the code after it, with id still
    // holding the id that was not found; only a complete set of views reaches the return inside.
    missingId: {
      id = R.id.cocktail_image;
      // findViewById is generic, so this assignment casts the result: a view with this id but
      // another type throws ClassCastException and never reaches the null check.
      ImageView cocktailImage = rootView.findViewById(id);
      if (cocktailImage == null) {
        break missingId;
      }

      // Example: if cocktail_image is found but cocktail_image_bg is not, the break happens here
      // with id equal to R.id.cocktail_image_bg, and the exception names that view even if later
      // ones are missing too.
      id = R.id.cocktail_image_bg;
      ProgressBar cocktailImageBg = rootView.findViewById(id);
      if (cocktailImageBg == null) {
        break missingId;
      }

      id = R.id.cocktail_name;
      TextView cocktailName = rootView.findViewById(id);
      if (cocktailName == null) {
        break missingId;
      }

      id = R.id.delete_container;
      RoundedConstraintLayout deleteContainer = rootView.findViewById(id);
      if (deleteContainer == null) {
        break missingId;
      }

      id = R.id.emoji_container;
      RoundedConstraintLayout emojiContainer = rootView.findViewById(id);
      if (emojiContainer == null) {
        break missingId;
      }

      id = R.id.emoji_control_btn;
      RoundedConstraintLayout emojiControlBtn = rootView.findViewById(id);
      if (emojiControlBtn == null) {
        break missingId;
      }

      id = R.id.emoji_control_btn_icon;
      ImageView emojiControlBtnIcon = rootView.findViewById(id);
      if (emojiControlBtnIcon == null) {
        break missingId;
      }

      id = R.id.emoji_control_btn_text;
      TextView emojiControlBtnText = rootView.findViewById(id);
      if (emojiControlBtnText == null) {
        break missingId;
      }

      id = R.id.emoji_list;
      RecyclerView emojiList = rootView.findViewById(id);
      if (emojiList == null) {
        break missingId;
      }

      id = R.id.feeling_of_nickname;
      TextView feelingOfNickname = rootView.findViewById(id);
      if (feelingOfNickname == null) {
        break missingId;
      }

      id = R.id.given_feeling;
      TextView givenFeeling = rootView.findViewById(id);
      if (givenFeeling == null) {
        break missingId;
      }

      id = R.id.made_by_nickname;
      TextView madeByNickname = rootView.findViewById(id);
      if (madeByNickname == null) {
        break missingId;
      }

      id = R.id.made_container;
      RoundedConstraintLayout madeContainer = rootView.findViewById(id);
      if (madeContainer == null) {
        break missingId;
      }

      id = R.id.ment_container;
      RoundedConstraintLayout mentContainer = rootView.findViewById(id);
      if (mentContainer == null) {
        break missingId;
      }

      id = R.id.ment_text;
      // The layout must declare ment_text with HtmlTextView or a subclass of it; a plain TextView
      // under this id fails the cast.
      HtmlTextView mentText = rootView.findViewById(id);
      if (mentText == null) {
        break missingId;
      }

      id = R.id.mojito_small_image;
      ImageView mojitoSmallImage = rootView.findViewById(id);
      if (mojitoSmallImage == null) {
        break missingId;
      }

      id = R.id.story_container;
      RoundedConstraintLayout storyContainer = rootView.findViewById(id);
      if (storyContainer == null) {
        break missingId;
      }

      id = R.id.story_content;
      TextView storyContent = rootView.findViewById(id);
      if (storyContent == null) {
        break missingId;
      }

      id = R.id.story_edit_btn;
      TextView storyEditBtn = rootView.findViewById(id);
      if (storyEditBtn == null) {
        break missingId;
      }

      id = R.id.story_more_icon;
      ImageView storyMoreIcon = rootView.findViewById(id);
      if (storyMoreIcon == null) {
        break missingId;
      }

      id = R.id.story_title;
      TextView storyTitle = rootView.findViewById(id);
      if (storyTitle == null) {
        break missingId;
      }

      // The root is cast only after every child was found, so a missing child is reported before a
      // root of the wrong type would throw ClassCastException.
      return new FragmentMainShakeItBinding((ScrollView) rootView, cocktailImage, cocktailImageBg,
          cocktailName, deleteContainer, emojiContainer, emojiControlBtn, emojiControlBtnIcon,
          emojiControlBtnText, emojiList, feelingOfNickname, givenFeeling, madeByNickname,
          madeContainer, mentContainer, mentText, mojitoSmallImage, storyContainer, storyContent,
          storyEditBtn, storyMoreIcon, storyTitle);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message shows
    // the id as written in the layout instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    // bind never returns null; a missing view always ends in this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
