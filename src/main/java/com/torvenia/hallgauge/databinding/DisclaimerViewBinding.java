/*
 * Binds the disclaimer_view layout, whose ConstraintLayout root holds an accept Button, a title
 * TextView, a body TextView and a warning ImageView. The single-argument inflate delegates to the
 * three-argument one, which inflates the layout and calls bind. bind finds the four children in
 * order and either builds the binding or throws a NullPointerException naming the first absent id.
 */
package com.torvenia.hallgauge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvenia.hallgauge.R;

public final class DisclaimerViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Only a reference; no click listener is set by this class.
   */
  @NonNull
  public final Button acceptButton;

  @NonNull
  public final TextView disclaimerTextView;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final ImageView warningImage;

  private DisclaimerViewBinding(@NonNull ConstraintLayout rootView, @NonNull Button acceptButton,
      @NonNull TextView disclaimerTextView, @NonNull TextView titleTextView,
      @NonNull ImageView warningImage) {
    this.rootView = rootView;
    this.acceptButton = acceptButton;
    this.disclaimerTextView = disclaimerTextView;
    this.titleTextView = titleTextView;
    this.warningImage = warningImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DisclaimerViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater cannot build layout params, so the root's layout_width and
    // layout_height from XML take effect only once the root is added somewhere with params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DisclaimerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.disclaimer_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DisclaimerViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.accept_button;
      Button acceptButton = ViewBindings.findChildViewById(rootView, id);
      if (acceptButton == null) {
        break missingId;
      }

      id = R.id.disclaimerTextView;
      TextView disclaimerTextView = ViewBindings.findChildViewById(rootView, id);
      if (disclaimerTextView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.warningImage;
      ImageView warningImage = ViewBindings.findChildViewById(rootView, id);
      if (warningImage == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens after all lookups, so a wrong root type shows up as
      // ClassCastException only once every child id has been found.
      return new DisclaimerViewBinding((ConstraintLayout) rootView, acceptButton, disclaimerTextView,
          titleTextView, warningImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
