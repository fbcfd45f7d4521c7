/*
 * Wraps the web view layout: a ConstraintLayout root holding one WebView. inflate loads
 * R.layout.fragment_webview and hands the root to bind, which checks that webview_container exists
 * before storing both views.
 */
package com.velvavo.mojito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.velvavo.mojito.R;

@SuppressWarnings("all")
public final class FragmentWebviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The only child exposed. getRoot returns the container around it.
   */
  @NonNull
  public final WebView webviewContainer;

  private FragmentWebviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull WebView webviewContainer) {
    this.rootView = rootView;
    this.webviewContainer = webviewContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root, not the parent, comes back for bind.
    // attachToParent true then needs a non-null parent for the addView call.
    View root = inflater.inflate(R.layout.fragment_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWebviewBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the error.
    int id;
    // With a single required child the block has two outcomes: a null lookup breaks to the throw
    // below with id set to webview_container; otherwise the root is cast to ConstraintLayout and
    // returned.
    missingId: {
      id = R.id.webview_container;
      WebView webviewContainer = rootView.findViewById(R.id.webview_container);
      if (webviewContainer == null) {
        break missingId;
      }

      return new FragmentWebviewBinding((ConstraintLayout) rootView, webviewContainer);
    }
    // The message is built from the resource name, so it reads as package:id/webview_container
    // instead of the raw integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
