/*
 * Binds the main_activity layout: a RelativeLayout root holding a toolbar, a frame container and a
 * title text view. inflate creates the layout and hands its root to bind, which looks up the three
 * children in order and returns an instance only when all are found. Otherwise it throws a
 * NullPointerException naming the first ID not found, so callers can use every field without null
 * checks.
 */
package com.torvenia.hallgauge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvenia.hallgauge.R;

public final class MainActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Toolbar appToolbar;

  @NonNull
  public final FrameLayout containerReactor;

  @NonNull
  public final TextView customTitle;

  private MainActivityBinding(@NonNull RelativeLayout rootView, @NonNull Toolbar appToolbar,
      @NonNull FrameLayout containerReactor, @NonNull TextView customTitle) {
    this.rootView = rootView;
    this.appToolbar = appToolbar;
    this.containerReactor = containerReactor;
    this.customTitle = customTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the returned view as the layout root; when attachToParent
    // is true the root is added afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.main_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.appToolbar;
      Toolbar appToolbar = ViewBindings.findChildViewById(rootView, id);
      if (appToolbar == null) {
        break missingId;
      }

      // The layout ID is container_reactor while the field is containerReactor, so search the
      // layout files for the underscored form.
      id = R.id.container_reactor;
      FrameLayout containerReactor = ViewBindings.findChildViewById(rootView, id);
      if (containerReactor == null) {
        break missingId;
      }

      id = R.id.customTitle;
      TextView customTitle = ViewBindings.findChildViewById(rootView, id);
      if (customTitle == null) {
        break missingId;
      }

      // Only a RelativeLayout root is accepted; any other root type throws ClassCastException at
      // this cast.
      return new MainActivityBinding((RelativeLayout) rootView, appToolbar, containerReactor,
          customTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
