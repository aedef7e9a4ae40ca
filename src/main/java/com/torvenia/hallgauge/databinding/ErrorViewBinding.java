/*
 * Binds error_view by attaching its content directly under a caller-supplied parent instead of
 * keeping a separate root. inflate inflates into parent and then runs bind on parent, so the
 * lookups search the parent's descendants and getRoot returns the parent itself. bind checks seven
 * ids in a fixed order, image first and title last, and throws a NullPointerException naming the
 * first one missing. rootView is typed as plain View because no root cast is made.
 */
package com.torvenia.hallgauge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvenia.hallgauge.R;

public final class ErrorViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView alertImage;

  @NonNull
  public final TextView checkboxLabel;

  @NonNull
  public final CheckBox checkboxView;

  @NonNull
  public final Button greyButton;

  @NonNull
  public final TextView messageTextView;

  @NonNull
  public final Button redButton;

  @NonNull
  public final TextView titleTextView;

  private ErrorViewBinding(@NonNull View rootView, @NonNull ImageView alertImage,
      @NonNull TextView checkboxLabel, @NonNull CheckBox checkboxView, @NonNull Button greyButton,
      @NonNull TextView messageTextView, @NonNull Button redButton,
      @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.alertImage = alertImage;
    this.checkboxLabel = checkboxLabel;
    this.checkboxView = checkboxView;
    this.greyButton = greyButton;
    this.messageTextView = messageTextView;
    this.redButton = redButton;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ErrorViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // This check throws before inflating, so a null parent fails with the message "parent" rather
    // than somewhere inside LayoutInflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent, so calling this twice on the same parent adds
    // the content twice, and bind then finds whichever copy the search reaches first.
    inflater.inflate(R.layout.error_view, parent);
    return bind(parent);
  }

  @NonNull
  public static ErrorViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.alertImage;
      ImageView alertImage = ViewBindings.findChildViewById(rootView, id);
      if (alertImage == null) {
        break missingId;
      }

      id = R.id.checkbox_label;
      TextView checkboxLabel = ViewBindings.findChildViewById(rootView, id);
      if (checkboxLabel == null) {
        break missingId;
      }

      id = R.id.checkboxView;
      CheckBox checkboxView = ViewBindings.findChildViewById(rootView, id);
      if (checkboxView == null) {
        break missingId;
      }

      id = R.id.greyButton;
      Button greyButton = ViewBindings.findChildViewById(rootView, id);
      if (greyButton == null) {
        break missingId;
      }

      id = R.id.messageTextView;
      TextView messageTextView = ViewBindings.findChildViewById(rootView, id);
      if (messageTextView == null) {
        break missingId;
      }

      id = R.id.redButton;
      Button redButton = ViewBindings.findChildViewById(rootView, id);
      if (redButton == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // No cast is needed because rootView is kept as View, so any view containing the seven ids
      // below it can be bound.
      return new ErrorViewBinding(rootView, alertImage, checkboxLabel, checkboxView, greyButton,
          messageTextView, redButton, titleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
