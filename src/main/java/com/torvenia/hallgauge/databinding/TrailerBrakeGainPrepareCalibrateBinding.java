/*
 * Inflates the trailer_brake_gain_prepare_calibrate layout and holds typed references to thirteen
 * of its views plus the root ConstraintLayout. Inflation and binding are split: inflate produces
 * the view tree and optionally attaches it, and bind checks and collects the views. bind fails on
 * the first required id it cannot find, naming it in a NullPointerException, and otherwise builds
 * the immutable binding through the private constructor. This screen's own views are bestResults,
 * mainBox, prepareCalibrateContinueButton, title and unhitchedTrailerImage.
 */
package com.torvenia.hallgauge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvenia.hallgauge.R;

/**
 * A ViewBinding over the prepare-calibrate layout; its public final fields are non-null because
 * bind refuses to construct without every view.
 */
public final class TrailerBrakeGainPrepareCalibrateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView CalWeightGCW;

  @NonNull
  public final TextView CalWeightGTW;

  @NonNull
  public final TextView FifthWheel;

  @NonNull
  public final TextView GainOptimum;

  @NonNull
  public final TextView GainOptimumCal;

  @NonNull
  public final TextView WeightGTW;

  /**
   * A TextView, so this field is for display; bind requires it even if the code using the binding
   * never writes to it.
   */
  @NonNull
  public final TextView bestResults;

  @NonNull
  public final LinearLayout debugLayout;

  @NonNull
  public final ConstraintLayout mainBox;

  /**
   * One of two Buttons; a listener set on it stays with this view for the life of the binding,
   * since the field cannot be reassigned.
   */
  @NonNull
  public final Button prepareCalibrateContinueButton;

  @NonNull
  public final Button printMassButton;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView unhitchedTrailerImage;

  /**
   * Private; only bind calls it, passing thirteen found views and the root cast to
   * ConstraintLayout in this order.
   */
  private TrailerBrakeGainPrepareCalibrateBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView CalWeightGCW, @NonNull TextView CalWeightGTW, @NonNull TextView FifthWheel,
      @NonNull TextView GainOptimum, @NonNull TextView GainOptimumCal,
      @NonNull TextView WeightGTW, @NonNull TextView bestResults,
      @NonNull LinearLayout debugLayout, @NonNull ConstraintLayout mainBox,
      @NonNull Button prepareCalibrateContinueButton, @NonNull Button printMassButton,
      @NonNull TextView title, @NonNull ImageView unhitchedTrailerImage) {
    this.rootView = rootView;
    this.CalWeightGCW = CalWeightGCW;
    this.CalWeightGTW = CalWeightGTW;
    this.FifthWheel = FifthWheel;
    this.GainOptimum = GainOptimum;
    this.GainOptimumCal = GainOptimumCal;
    this.WeightGTW = WeightGTW;
    this.bestResults = bestResults;
    this.debugLayout = debugLayout;
    this.mainBox = mainBox;
    this.prepareCalibrateContinueButton = prepareCalibrateContinueButton;
    this.printMassButton = printMassButton;
    this.title = title;
    this.unhitchedTrailerImage = unhitchedTrailerImage;
  }

  /**
   * Returns the root captured at construction, the view a caller adds to a window or parent to
   * display the screen.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to the three-argument inflate with a null parent and no attach; the caller decides
   * where the root goes.
   */
  @NonNull
  public static TrailerBrakeGainPrepareCalibrateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrailerBrakeGainPrepareCalibrateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned view is the layout root itself; any parent
    // only shapes its LayoutParams.
    View root = inflater.inflate(R.layout.trailer_brake_gain_prepare_calibrate, parent, false);
    // Attaching is done here instead of by the inflater; a true flag with a null parent throws
    // NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind follows any attach, so a missing-view failure leaves the root already added to the
    // parent.
    return bind(root);
  }

  /**
   * Succeeds only when every required id is found beneath rootView and rootView is a
   * ConstraintLayout; otherwise it throws and returns nothing.
   */
  @NonNull
  public static TrailerBrakeGainPrepareCalibrateBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this labeled block to the throw below, with id still set to
    // the id that was not found.
    missingId: {
      id = R.id.CalWeightGCW;
      TextView CalWeightGCW = ViewBindings.findChildViewById(rootView, id);
      if (CalWeightGCW == null) {
        break missingId;
      }

      id = R.id.CalWeightGTW;
      TextView CalWeightGTW = ViewBindings.findChildViewById(rootView, id);
      if (CalWeightGTW == null) {
        break missingId;
      }

      id = R.id.FifthWheel;
      TextView FifthWheel = ViewBindings.findChildViewById(rootView, id);
      if (FifthWheel == null) {
        break missingId;
      }

      id = R.id.GainOptimum;
      TextView GainOptimum = ViewBindings.findChildViewById(rootView, id);
      if (GainOptimum == null) {
        break missingId;
      }

      id = R.id.GainOptimumCal;
      TextView GainOptimumCal = ViewBindings.findChildViewById(rootView, id);
      if (GainOptimumCal == null) {
        break missingId;
      }

      id = R.id.WeightGTW;
      TextView WeightGTW = ViewBindings.findChildViewById(rootView, id);
      if (WeightGTW == null) {
        break missingId;
      }

      // Checks stop at the first miss, so if best_results is absent the error names it and mainBox
      // and later ids go unchecked.
      id = R.id.best_results;
      TextView bestResults = ViewBindings.findChildViewById(rootView, id);
      if (bestResults == null) {
        break missingId;
      }

      id = R.id.debugLayout;
      LinearLayout debugLayout = ViewBindings.findChildViewById(rootView, id);
      if (debugLayout == null) {
        break missingId;
      }

      id = R.id.mainBox;
      ConstraintLayout mainBox = ViewBindings.findChildViewById(rootView, id);
      if (mainBox == null) {
        break missingId;
      }

      id = R.id.prepare_calibrate_continue_button;
      Button prepareCalibrateContinueButton = ViewBindings.findChildViewById(rootView, id);
      if (prepareCalibrateContinueButton == null) {
        break missingId;
      }

      id = R.id.printMassButton;
      Button printMassButton = ViewBindings.findChildViewById(rootView, id);
      if (printMassButton == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.unhitched_trailer_image;
      ImageView unhitchedTrailerImage = ViewBindings.findChildViewById(rootView, id);
      if (unhitchedTrailerImage == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups succeed; a root of another type fails the cast
      // with ClassCastException.
      return new TrailerBrakeGainPrepareCalibrateBinding((ConstraintLayout) rootView, CalWeightGCW,
          CalWeightGTW, FifthWheel, GainOptimum, GainOptimumCal, WeightGTW, bestResults,
          debugLayout, mainBox, prepareCalibrateContinueButton, printMassButton, title,
          unhitchedTrailerImage);
    }
    // getResourceName maps the failing id to its resource entry name, so the message identifies
    // the view, for example package:id/mainBox.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
