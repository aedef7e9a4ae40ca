/*
 * Binds disclaimer_view_2: a ConstraintLayout root with an accept Button, two TextViews and a
 * warning ImageView. The inflate overloads create the layout and route it through bind. bind
 * fetches the four children in a fixed order and constructs the binding only when all of them
 * exist. Its field names and types match DisclaimerViewBinding, but the two classes share no type
 * besides ViewBinding, so code written against one cannot take the other.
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

public final class DisclaimerView2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button acceptButton;

  @NonNull
  public final TextView disclaimerTextView;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final ImageView warningImage;

  /**
   * Private, so instances come only from bind and never hold a null view.
   */
  private DisclaimerView2Binding(@NonNull ConstraintLayout rootView, @NonNull Button acceptButton,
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
  public static DisclaimerView2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DisclaimerView2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.disclaimer_view_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Can also wrap a root inflated elsewhere, as long as it is a ConstraintLayout containing the
   * four ids.
   */
  @NonNull
  public static DisclaimerView2Binding bind(@NonNull View rootView) {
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

      // R.id.titleTextView is one shared id value that other bindings also look up, so only the
      // descendants of this root decide which view is found.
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

      return new DisclaimerView2Binding((ConstraintLayout) rootView, acceptButton,
          disclaimerTextView, titleTextView, warningImage);
    }
    // With acceptButton and disclaimerTextView present but titleTextView absent, id holds
    // R.id.titleTextView at the break, so that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
