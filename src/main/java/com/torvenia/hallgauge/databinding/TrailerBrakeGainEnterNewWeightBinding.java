/*
 * Inflates the trailer_brake_gain_enter_new_weight layout and holds typed references to fourteen
 * of its views plus the root ConstraintLayout. Both inflate overloads end in bind. bind looks each
 * view up by id in a fixed order, then either builds an instance through the private constructor
 * or throws on the first id it cannot find. The fields are final and set once, so an instance
 * keeps pointing at the same views for its whole life, while callers change the views themselves
 * through the public fields.
 */
package com.torvenia.hallgauge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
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
 * Implementing ViewBinding lets code that handles any binding get the top-level view through
 * getRoot without knowing which layout it came from.
 */
public final class TrailerBrakeGainEnterNewWeightBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot; bind casts the view it is given to
   * ConstraintLayout, so the layout's top-level element has to be one.
   */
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

  @NonNull
  public final Button continueButton;

  @NonNull
  public final LinearLayout debugLayout;

  /**
   * The only text-entry view in this binding, so it is the single place user-typed input can come
   * from on this screen.
   */
  @NonNull
  public final EditText enterNewTrailerWeight;

  @NonNull
  public final TextView enterNewTrailerWeightLabel;

  @NonNull
  public final ConstraintLayout entryBox;

  @NonNull
  public final ConstraintLayout mainBox;

  @NonNull
  public final Button printMassButton;

  @NonNull
  public final ImageView unhitchedTrailerImage;

  /**
   * Private so that every instance comes from bind, which has already rejected a null for each
   * argument; arguments follow the same order as the lookups in bind.
   */
  private TrailerBrakeGainEnterNewWeightBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView CalWeightGCW, @NonNull TextView CalWeightGTW, @NonNull TextView FifthWheel,
      @NonNull TextView GainOptimum, @NonNull TextView GainOptimumCal,
      @NonNull TextView WeightGTW, @NonNull Button continueButton,
      @NonNull LinearLayout debugLayout, @NonNull EditText enterNewTrailerWeight,
      @NonNull TextView enterNewTrailerWeightLabel, @NonNull ConstraintLayout entryBox,
      @NonNull ConstraintLayout mainBox, @NonNull Button printMassButton,
      @NonNull ImageView unhitchedTrailerImage) {
    this.rootView = rootView;
    this.CalWeightGCW = CalWeightGCW;
    this.CalWeightGTW = CalWeightGTW;
    this.FifthWheel = FifthWheel;
    this.GainOptimum = GainOptimum;
    this.GainOptimumCal = GainOptimumCal;
    this.WeightGTW = WeightGTW;
    this.continueButton = continueButton;
    this.debugLayout = debugLayout;
    this.enterNewTrailerWeight = enterNewTrailerWeight;
    this.enterNewTrailerWeightLabel = enterNewTrailerWeightLabel;
    this.entryBox = entryBox;
    this.mainBox = mainBox;
    this.printMassButton = printMassButton;
    this.unhitchedTrailerImage = unhitchedTrailerImage;
  }

  /**
   * Returns the exact view bind received, so whatever hierarchy it is placed in shows the same
   * views these fields point at.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * For callers with no container: a null parent and false mean the root's layout parameters from
   * XML are not resolved against any parent and nothing is attached.
   */
  @NonNull
  public static TrailerBrakeGainEnterNewWeightBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrailerBrakeGainEnterNewWeightBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attaching is requested, so inflate returns the layout
    // root itself rather than the parent; a non-null parent only supplies LayoutParams for that
    // root.
    View root = inflater.inflate(R.layout.trailer_brake_gain_enter_new_weight, parent, false);
    // Attaching is done by hand after inflation; with attachToParent true the parent must be
    // non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a view is missing the exception comes with the root
    // already added to the parent.
    return bind(root);
  }

  @NonNull
  public static TrailerBrakeGainEnterNewWeightBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Labeled block: a failed lookup breaks out to the throw below with id still holding the
    // failing resource, while full success reaches the return inside the block and never reaches
    // the throw.
    missingId: {
      // The order only decides what gets reported: if both FifthWheel and mainBox are absent, the
      // block stops at FifthWheel and mainBox is never looked up, so only FifthWheel is named.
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

      id = R.id.continueButton;
      Button continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.debugLayout;
      LinearLayout debugLayout = ViewBindings.findChildViewById(rootView, id);
      if (debugLayout == null) {
        break missingId;
      }

      id = R.id.enter_new_trailer_weight;
      EditText enterNewTrailerWeight = ViewBindings.findChildViewById(rootView, id);
      if (enterNewTrailerWeight == null) {
        break missingId;
      }

      id = R.id.enter_new_trailer_weight_label;
      TextView enterNewTrailerWeightLabel = ViewBindings.findChildViewById(rootView, id);
      if (enterNewTrailerWeightLabel == null) {
        break missingId;
      }

      id = R.id.entryBox;
      ConstraintLayout entryBox = ViewBindings.findChildViewById(rootView, id);
      if (entryBox == null) {
        break missingId;
      }

      id = R.id.mainBox;
      ConstraintLayout mainBox = ViewBindings.findChildViewById(rootView, id);
      if (mainBox == null) {
        break missingId;
      }

      id = R.id.printMassButton;
      Button printMassButton = ViewBindings.findChildViewById(rootView, id);
      if (printMassButton == null) {
        break missingId;
      }

      id = R.id.unhitched_trailer_image;
      ImageView unhitchedTrailerImage = ViewBindings.findChildViewById(rootView, id);
      if (unhitchedTrailerImage == null) {
        break missingId;
      }

      // The cast runs only after all fourteen lookups succeed; a root that is not a
      // ConstraintLayout fails here with ClassCastException rather than the missing-view
      // exception.
      return new TrailerBrakeGainEnterNewWeightBinding((ConstraintLayout) rootView, CalWeightGCW,
          CalWeightGTW, FifthWheel, GainOptimum, GainOptimumCal, WeightGTW, continueButton,
          debugLayout, enterNewTrailerWeight, enterNewTrailerWeightLabel, entryBox, mainBox,
          printMassButton, unhitchedTrailerImage);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message names
    // the absent view instead of showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
