/*
 * Inflates or wraps the wd_uncoupled_view layout and exposes an image, a text view and a button as
 * typed fields. inflate creates the layout, optionally adds it to a parent, and passes it to bind.
 * bind finds each child by id and throws as soon as one is missing, so a binding never holds a
 * null view.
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

public final class WdUncoupledViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final TextView textView31;

  @NonNull
  public final Button wdReadyButton;

  private WdUncoupledViewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView1,
      @NonNull TextView textView31, @NonNull Button wdReadyButton) {
    this.rootView = rootView;
    this.imageView1 = imageView1;
    this.textView31 = textView31;
    this.wdReadyButton = wdReadyButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WdUncoupledViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WdUncoupledViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.wd_uncoupled_view, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView is called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WdUncoupledViewBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in the order imageView1, textView31, wdReadyButton; only the first missing
    // one is reported, since each break ends the block.
    missingId: {
      id = R.id.imageView1;
      ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.id.textView31;
      TextView textView31 = ViewBindings.findChildViewById(rootView, id);
      if (textView31 == null) {
        break missingId;
      }

      id = R.id.wdReadyButton;
      Button wdReadyButton = ViewBindings.findChildViewById(rootView, id);
      if (wdReadyButton == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout for this cast to succeed.
      return new WdUncoupledViewBinding((ConstraintLayout) rootView, imageView1, textView31,
          wdReadyButton);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
