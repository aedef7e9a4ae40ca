/*
 * Binds the vertical gauge layout: four ImageViews named for a green zone, a pointer, the gauge
 * and a background, plus two Guidelines. inflate inflates the layout and passes its root to bind.
 * bind finds the six children in id-name order, uppercase names first, and builds the binding only
 * when all are present. The first missing id is reported by name in a NullPointerException, and
 * the root must be a ConstraintLayout.
 */
package com.torvenia.hallgauge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvenia.hallgauge.R;

public final class VerticalGaugeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView GaugeGreenZone;

  @NonNull
  public final ImageView GaugePointer;

  @NonNull
  public final ImageView VerticalGauge;

  @NonNull
  public final ImageView VerticalGaugeBackground;

  /**
   * Guidelines are ConstraintLayout helper views. bind looks them up like any other child, so the
   * layout must declare both ids, and references to them reach the guide objects themselves.
   */
  @NonNull
  public final Guideline greenZoneGuide;

  @NonNull
  public final Guideline tickGuide;

  /**
   * Four ImageView arguments come in a row, so swapping two still compiles but binds the wrong
   * images; only bind calls this, with views it has already checked.
   */
  private VerticalGaugeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView GaugeGreenZone, @NonNull ImageView GaugePointer,
      @NonNull ImageView VerticalGauge, @NonNull ImageView VerticalGaugeBackground,
      @NonNull Guideline greenZoneGuide, @NonNull Guideline tickGuide) {
    this.rootView = rootView;
    this.GaugeGreenZone = GaugeGreenZone;
    this.GaugePointer = GaugePointer;
    this.VerticalGauge = VerticalGauge;
    this.VerticalGaugeBackground = VerticalGaugeBackground;
    this.greenZoneGuide = greenZoneGuide;
    this.tickGuide = tickGuide;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VerticalGaugeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VerticalGaugeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the root gets matching layout params, and attaching is done by
    // addView so that root, not parent, is what gets bound. A true attachToParent needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.vertical_gauge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VerticalGaugeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // The image lookups come first, so a layout missing both GaugePointer and tickGuide reports
      // GaugePointer.
      id = R.id.GaugeGreenZone;
      ImageView GaugeGreenZone = ViewBindings.findChildViewById(rootView, id);
      if (GaugeGreenZone == null) {
        break missingId;
      }

      id = R.id.GaugePointer;
      ImageView GaugePointer = ViewBindings.findChildViewById(rootView, id);
      if (GaugePointer == null) {
        break missingId;
      }

      id = R.id.VerticalGauge;
      ImageView VerticalGauge = ViewBindings.findChildViewById(rootView, id);
      if (VerticalGauge == null) {
        break missingId;
      }

      id = R.id.VerticalGaugeBackground;
      ImageView VerticalGaugeBackground = ViewBindings.findChildViewById(rootView, id);
      if (VerticalGaugeBackground == null) {
        break missingId;
      }

      id = R.id.greenZoneGuide;
      // The assignment casts the found view to Guideline; a view with this id but of a different
      // class throws ClassCastException instead of the missing-view error.
      Guideline greenZoneGuide = ViewBindings.findChildViewById(rootView, id);
      if (greenZoneGuide == null) {
        break missingId;
      }

      id = R.id.tickGuide;
      Guideline tickGuide = ViewBindings.findChildViewById(rootView, id);
      if (tickGuide == null) {
        break missingId;
      }

      // The root is cast only after all six lookups succeed, so a root of another type passes
      // every check and then fails here.
      return new VerticalGaugeBinding((ConstraintLayout) rootView, GaugeGreenZone, GaugePointer,
          VerticalGauge, VerticalGaugeBackground, greenZoneGuide, tickGuide);
    }
    // The integer id becomes its full resource name for the message, and the exception keeps bind
    // from ever returning null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
