/*
 * Binds the payload_view layout: a ConstraintLayout root holding a ready button, an image and an
 * instructions text view. inflate creates the layout and hands its root to bind, which looks up
 * the three children in order. It throws a NullPointerException naming the first ID not found, so
 * a returned instance always has all three fields set.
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

public final class PayloadViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button payloadReadyButton;

  @NonNull
  public final ImageView payloadUnloaded;

  @NonNull
  public final TextView plInstructions;

  private PayloadViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button payloadReadyButton, @NonNull ImageView payloadUnloaded,
      @NonNull TextView plInstructions) {
    this.rootView = rootView;
    this.payloadReadyButton = payloadReadyButton;
    this.payloadUnloaded = payloadUnloaded;
    this.plInstructions = plInstructions;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PayloadViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PayloadViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the returned view as the layout root; when attachToParent
    // is true it is added afterwards, so parent must then be non-null.
    View root = inflater.inflate(R.layout.payload_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PayloadViewBinding bind(@NonNull View rootView) {
    int id;
    // Each search first stores its ID in id; if payload_unloaded is absent, the break leaves that
    // ID in id and the message names it, and the instructions lookup never runs.
    missingId: {
      id = R.id.payloadReadyButton;
      Button payloadReadyButton = ViewBindings.findChildViewById(rootView, id);
      if (payloadReadyButton == null) {
        break missingId;
      }

      id = R.id.payload_unloaded;
      ImageView payloadUnloaded = ViewBindings.findChildViewById(rootView, id);
      if (payloadUnloaded == null) {
        break missingId;
      }

      id = R.id.plInstructions;
      TextView plInstructions = ViewBindings.findChildViewById(rootView, id);
      if (plInstructions == null) {
        break missingId;
      }

      // Only a ConstraintLayout root is accepted; another root type throws ClassCastException
      // here.
      return new PayloadViewBinding((ConstraintLayout) rootView, payloadReadyButton,
          payloadUnloaded, plInstructions);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
