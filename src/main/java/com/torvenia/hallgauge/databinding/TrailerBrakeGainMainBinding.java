/*
 * Inflates the trailer_brake_gain_main layout and holds typed references to fifteen of its views
 * plus the root ConstraintLayout. Each inflate overload ends in bind, which looks the views up by
 * id one after another and builds the binding only when all are found, throwing on the first
 * missing one. Unlike the enter-weight bindings, this one holds no EditText: the weight shown here
 * is a TextView, and the screen offers three buttons. The six text views from CalWeightGCW to
 * WeightGTW, together with debugLayout and printMassButton, appear with the same names and types
 * in the document's other bindings.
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
 * A ViewBinding over the main trailer-brake-gain layout; an instance exists only after bind has
 * found every view listed below.
 */
public final class TrailerBrakeGainMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Resolved through the shared R.id.CalWeightGCW; each binding searches its own inflated tree, so
   * the same id yields a different view per layout.
   */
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

  @NonNull
  public final Button changeWeightButton;

  /**
   * A TextView, not an EditText, so this binding gives display access to the current weight but no
   * input field.
   */
  @NonNull
  public final TextView currentTrailerWeight;

  @NonNull
  public final TextView currentTrailerWeightLabel;

  @NonNull
  public final LinearLayout debugLayout;

  @NonNull
  public final ImageView optimumGainImage;

  @NonNull
  public final Button printMassButton;

  @NonNull
  public final Button recalibrateButton;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView trailerBrakeGainLabel;

  /**
   * Private; bind is the only caller and passes fifteen found views plus the root already cast to
   * ConstraintLayout.
   */
  private TrailerBrakeGainMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView CalWeightGCW, @NonNull TextView CalWeightGTW, @NonNull TextView FifthWheel,
      @NonNull TextView GainOptimum, @NonNull TextView GainOptimumCal,
      @NonNull TextView WeightGTW, @NonNull Button changeWeightButton,
      @NonNull TextView currentTrailerWeight, @NonNull TextView currentTrailerWeightLabel,
      @NonNull LinearLayout debugLayout, @NonNull ImageView optimumGainImage,
      @NonNull Button printMassButton, @NonNull Button recalibrateButton, @NonNull TextView title,
      @NonNull TextView trailerBrakeGainLabel) {
    // Plain field assignment with no checks, because bind has already rejected null for each
    // argument.
    this.rootView = rootView;
    this.CalWeightGCW = CalWeightGCW;
    this.CalWeightGTW = CalWeightGTW;
    this.FifthWheel = FifthWheel;
    this.GainOptimum = GainOptimum;
    this.GainOptimumCal = GainOptimumCal;
    this.WeightGTW = WeightGTW;
    this.changeWeightButton = changeWeightButton;
    this.currentTrailerWeight = currentTrailerWeight;
    this.currentTrailerWeightLabel = currentTrailerWeightLabel;
    this.debugLayout = debugLayout;
    this.optimumGainImage = optimumGainImage;
    this.printMassButton = printMassButton;
    this.recalibrateButton = recalibrateButton;
    this.title = title;
    this.trailerBrakeGainLabel = trailerBrakeGainLabel;
  }

  /**
   * Returns the stored root unchanged; this is the view a caller places into a window or parent to
   * show the layout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attach, leaving the root's XML layout parameters
   * unresolved until it is added somewhere.
   */
  @NonNull
  public static TrailerBrakeGainMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrailerBrakeGainMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false here, so inflate returns the layout root rather than the parent,
    // which is what bind expects to receive.
    View root = inflater.inflate(R.layout.trailer_brake_gain_main, parent, false);
    // Manual attach after inflation; attachToParent true with a null parent fails at addView with
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs last, after any attach, so a missing view throws while the root is already in the
    // parent.
    return bind(root);
  }

  /**
   * Either returns a fully populated binding or throws; there is no path that returns null or a
   * binding with an unset field.
   */
  @NonNull
  public static TrailerBrakeGainMainBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A miss breaks out of this labeled block to the throw, with id left at the failing resource;
    // success returns from inside the block.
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

      // Views are checked in declaration order and the search stops at the first miss, so an
      // absent changeWeightButton hides whether later ids such as title are present.
      id = R.id.changeWeightButton;
      Button changeWeightButton = ViewBindings.findChildViewById(rootView, id);
      if (changeWeightButton == null) {
        break missingId;
      }

      id = R.id.current_trailer_weight;
      TextView currentTrailerWeight = ViewBindings.findChildViewById(rootView, id);
      if (currentTrailerWeight == null) {
        break missingId;
      }

      id = R.id.current_trailer_weight_label;
      TextView currentTrailerWeightLabel = ViewBindings.findChildViewById(rootView, id);
      if (currentTrailerWeightLabel == null) {
        break missingId;
      }

      id = R.id.debugLayout;
      LinearLayout debugLayout = ViewBindings.findChildViewById(rootView, id);
      if (debugLayout == null) {
        break missingId;
      }

      id = R.id.optimum_gain_image;
      ImageView optimumGainImage = ViewBindings.findChildViewById(rootView, id);
      if (optimumGainImage == null) {
        break missingId;
      }

      id = R.id.printMassButton;
      Button printMassButton = ViewBindings.findChildViewById(rootView, id);
      if (printMassButton == null) {
        break missingId;
      }

      id = R.id.recalibrateButton;
      Button recalibrateButton = ViewBindings.findChildViewById(rootView, id);
      if (recalibrateButton == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.trailer_brake_gain_label;
      TextView trailerBrakeGainLabel = ViewBindings.findChildViewById(rootView, id);
      if (trailerBrakeGainLabel == null) {
        break missingId;
      }

      // Runs only after all fifteen lookups succeeded; the cast raises ClassCastException if the
      // root is not a ConstraintLayout.
      return new TrailerBrakeGainMainBinding((ConstraintLayout) rootView, CalWeightGCW,
          CalWeightGTW, FifthWheel, GainOptimum, GainOptimumCal, WeightGTW, changeWeightButton,
          currentTrailerWeight, currentTrailerWeightLabel, debugLayout, optimumGainImage,
          printMassButton, recalibrateButton, title, trailerBrakeGainLabel);
    }
    // Converts the failing numeric id into its resource entry name so the error reads, for
    // example, package:id/title.
    String missingId = rootView.getResources().getResourceName(id);
    // Signalled as NullPointerException, so a layout without one of these views fails at bind time
    // rather than later at first use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
