/*
 * Binds error_view_dark with the same fields and lookup order as ErrorViewBinding but a different
 * layout resource. inflate requires a non-null parent, inflates the layout into it and calls bind
 * on that parent, so the binding's root is the parent the caller passed in. bind resolves seven
 * child ids one by one and throws a NullPointerException naming the first missing id, leaving no
 * partly built binding.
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

public final class ErrorViewDarkBinding implements ViewBinding {
  /**
   * When created by inflate, this is the caller's parent, not a view created from this layout.
   */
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

  private ErrorViewDarkBinding(@NonNull View rootView, @NonNull ImageView alertImage,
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
  public static ErrorViewDarkBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaching happens inside this inflate call itself, not through a later addView as in the
    // bindings that create their own root.
    inflater.inflate(R.layout.error_view_dark, parent);
    return bind(parent);
  }

  @NonNull
  public static ErrorViewDarkBinding bind(@NonNull View rootView) {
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

      // Because bind never casts rootView, it also accepts a parent that already held other
      // children; the lookups only need the seven ids to be present somewhere below it.
      return new ErrorViewDarkBinding(rootView, alertImage, checkboxLabel, checkboxView, greyButton,
          messageTextView, redButton, titleTextView);
    }
    // For example, if alertImage and checkbox_label are found but checkboxView is not, id still
    // holds R.id.checkboxView here and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
