/*
 * Binds debug_view, a LinearLayout holding two AppCompatButton children, set_button and
 * step_button. Callers get a binding either by inflating the layout or by passing an existing root
 * to bind. Both paths end in bind, which looks up the buttons in that order.
 */
package com.torvenia.hallgauge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvenia.hallgauge.R;

public final class DebugViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton setButton;

  @NonNull
  public final AppCompatButton stepButton;

  private DebugViewBinding(@NonNull LinearLayout rootView, @NonNull AppCompatButton setButton,
      @NonNull AppCompatButton stepButton) {
    this.rootView = rootView;
    this.setButton = setButton;
    this.stepButton = stepButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DebugViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DebugViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.debug_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DebugViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.set_button;
      // The lookup matches by id only and the type comes from this assignment, so a view of
      // another type under this id throws ClassCastException instead of breaking out.
      AppCompatButton setButton = ViewBindings.findChildViewById(rootView, id);
      if (setButton == null) {
        break missingId;
      }

      id = R.id.step_button;
      AppCompatButton stepButton = ViewBindings.findChildViewById(rootView, id);
      if (stepButton == null) {
        break missingId;
      }

      // Both buttons have been found by now; the cast of the root to LinearLayout is the last
      // check that can fail.
      return new DebugViewBinding((LinearLayout) rootView, setButton, stepButton);
    }
    // If set_button is missing, the block stops there and step_button is never checked, so one
    // call reports at most one missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
