/*
 * Binds the payload_scale_view layout, a ConstraintLayout root holding a GaugeChanger view, three
 * image views, two text views and a button. inflate creates the layout and passes it to bind,
 * which looks up each child by ID in a fixed order. If one is missing, it throws a
 * NullPointerException naming that ID before any instance is built. Callers then reach the
 * GaugeChanger and the other views through this object's non-null fields.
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
import com.torvenia.hallgauge.viewcomponent.GaugeChanger;

public final class PayloadScaleViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Custom view from the app's viewcomponent package; being a result of findChildViewById, it must
   * extend View, and it is found by ID like the rest.
   */
  @NonNull
  public final GaugeChanger gaugeChanger;

  @NonNull
  public final ImageView payloadScaleGaugeImageView;

  @NonNull
  public final ImageView payloadScaleNeedleImageView;

  @NonNull
  public final ImageView payloadScaleTextView;

  @NonNull
  public final TextView payloadTextView;

  @NonNull
  public final TextView plInstructions;

  @NonNull
  public final Button screenshot;

  private PayloadScaleViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull GaugeChanger gaugeChanger, @NonNull ImageView payloadScaleGaugeImageView,
      @NonNull ImageView payloadScaleNeedleImageView, @NonNull ImageView payloadScaleTextView,
      @NonNull TextView payloadTextView, @NonNull TextView plInstructions,
      @NonNull Button screenshot) {
    this.rootView = rootView;
    this.gaugeChanger = gaugeChanger;
    this.payloadScaleGaugeImageView = payloadScaleGaugeImageView;
    this.payloadScaleNeedleImageView = payloadScaleNeedleImageView;
    this.payloadScaleTextView = payloadScaleTextView;
    this.payloadTextView = payloadTextView;
    this.plInstructions = plInstructions;
    this.screenshot = screenshot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PayloadScaleViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PayloadScaleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so the layout root is returned rather than the parent; the root is attached
    // below only when asked, and then parent must be non-null.
    View root = inflater.inflate(R.layout.payload_scale_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PayloadScaleViewBinding bind(@NonNull View rootView) {
    int id;
    // id holds the ID of the current search, so after a break the code following this block can
    // report which view was not found.
    missingId: {
      id = R.id.gaugeChanger;
      // If the view with this ID is not a GaugeChanger, this assignment's implicit cast throws
      // ClassCastException instead of taking the missing-view path.
      GaugeChanger gaugeChanger = ViewBindings.findChildViewById(rootView, id);
      if (gaugeChanger == null) {
        break missingId;
      }

      id = R.id.payloadScaleGaugeImageView;
      ImageView payloadScaleGaugeImageView = ViewBindings.findChildViewById(rootView, id);
      if (payloadScaleGaugeImageView == null) {
        break missingId;
      }

      id = R.id.payloadScaleNeedleImageView;
      ImageView payloadScaleNeedleImageView = ViewBindings.findChildViewById(rootView, id);
      if (payloadScaleNeedleImageView == null) {
        break missingId;
      }

      id = R.id.payloadScaleTextView;
      ImageView payloadScaleTextView = ViewBindings.findChildViewById(rootView, id);
      if (payloadScaleTextView == null) {
        break missingId;
      }

      id = R.id.payloadTextView;
      TextView payloadTextView = ViewBindings.findChildViewById(rootView, id);
      if (payloadTextView == null) {
        break missingId;
      }

      id = R.id.plInstructions;
      TextView plInstructions = ViewBindings.findChildViewById(rootView, id);
      if (plInstructions == null) {
        break missingId;
      }

      id = R.id.screenshot;
      Button screenshot = ViewBindings.findChildViewById(rootView, id);
      if (screenshot == null) {
        break missingId;
      }

      // Only a ConstraintLayout root is accepted; any other type fails with ClassCastException at
      // this cast.
      return new PayloadScaleViewBinding((ConstraintLayout) rootView, gaugeChanger,
          payloadScaleGaugeImageView, payloadScaleNeedleImageView, payloadScaleTextView,
          payloadTextView, plInstructions, screenshot);
    }
    // getResourceName gives the stored ID's package:type/name form so the message names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
