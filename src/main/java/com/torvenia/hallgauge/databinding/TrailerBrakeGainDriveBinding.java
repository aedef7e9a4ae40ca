/*
 * Wraps the trailer brake gain drive layout, exposing its root ConstraintLayout and twenty-three
 * child views: fourteen text views, four image views, two buttons, a progress bar, a LinearLayout
 * and a nested ConstraintLayout. Either inflate overload builds the tree and hands it to bind, or
 * callers pass an existing tree to bind directly. bind resolves each child by resource ID in a
 * fixed order and stops at the first absent one with a NullPointerException that names it.
 * Otherwise it passes all twenty-three to the private constructor. Field names do not always equal
 * their IDs, since several IDs use underscores that the fields drop.
 */
package com.torvenia.hallgauge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvenia.hallgauge.R;

public final class TrailerBrakeGainDriveBinding implements ViewBinding {
  /**
   * Both the root and the nested instructionBox are ConstraintLayout, but only this one is
   * returned by getRoot; instructionBox is one of its descendants.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The eight capitalised fields keep the capitalisation of their IDs. Only GainCalUser differs,
   * coming from the ID Gain_Cal_User with its underscores removed.
   */
  @NonNull
  public final TextView CalWeightGCW;

  @NonNull
  public final TextView CalWeightGTW;

  @NonNull
  public final TextView FifthWheel;

  @NonNull
  public final TextView GainCalUser;

  @NonNull
  public final TextView GainOptimum;

  @NonNull
  public final TextView GainOptimumCal;

  @NonNull
  public final TextView LockupFlag;

  @NonNull
  public final TextView WeightGTW;

  /**
   * Typed as LinearLayout, so the view with this ID must be that class or a subclass.
   */
  @NonNull
  public final LinearLayout debugLayout;

  @NonNull
  public final ConstraintLayout instructionBox;

  @NonNull
  public final Button lockupButton;

  @NonNull
  public final ImageView pedal;

  @NonNull
  public final TextView pedalInstructions;

  @NonNull
  public final Button printMassButton;

  /**
   * If the view under this ID is not a ProgressBar, bind throws ClassCastException rather than the
   * missing-view error.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView setGainInstruct;

  @NonNull
  public final ImageView speedometer;

  @NonNull
  public final TextView speedometerText;

  @NonNull
  public final ImageView steeringWheel;

  @NonNull
  public final TextView steeringWheelText;

  @NonNull
  public final ImageView stopSign;

  @NonNull
  public final TextView stopSignText;

  @NonNull
  public final TextView title;

  /**
   * Parameter order matches the field declaration order and the argument list in bind. Adding a
   * view means keeping all three in step.
   */
  private TrailerBrakeGainDriveBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView CalWeightGCW, @NonNull TextView CalWeightGTW, @NonNull TextView FifthWheel,
      @NonNull TextView GainCalUser, @NonNull TextView GainOptimum,
      @NonNull TextView GainOptimumCal, @NonNull TextView LockupFlag, @NonNull TextView WeightGTW,
      @NonNull LinearLayout debugLayout, @NonNull ConstraintLayout instructionBox,
      @NonNull Button lockupButton, @NonNull ImageView pedal, @NonNull TextView pedalInstructions,
      @NonNull Button printMassButton, @NonNull ProgressBar progressBar,
      @NonNull TextView setGainInstruct, @NonNull ImageView speedometer,
      @NonNull TextView speedometerText, @NonNull ImageView steeringWheel,
      @NonNull TextView steeringWheelText, @NonNull ImageView stopSign,
      @NonNull TextView stopSignText, @NonNull TextView title) {
    this.rootView = rootView;
    this.CalWeightGCW = CalWeightGCW;
    this.CalWeightGTW = CalWeightGTW;
    this.FifthWheel = FifthWheel;
    this.GainCalUser = GainCalUser;
    this.GainOptimum = GainOptimum;
    this.GainOptimumCal = GainOptimumCal;
    this.LockupFlag = LockupFlag;
    this.WeightGTW = WeightGTW;
    this.debugLayout = debugLayout;
    this.instructionBox = instructionBox;
    this.lockupButton = lockupButton;
    this.pedal = pedal;
    this.pedalInstructions = pedalInstructions;
    this.printMassButton = printMassButton;
    this.progressBar = progressBar;
    this.setGainInstruct = setGainInstruct;
    this.speedometer = speedometer;
    this.speedometerText = speedometerText;
    this.steeringWheel = steeringWheel;
    this.steeringWheelText = steeringWheelText;
    this.stopSign = stopSign;
    this.stopSignText = stopSignText;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and attachToParent false, leaving the root detached and without
   * parent layout params.
   */
  @NonNull
  public static TrailerBrakeGainDriveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrailerBrakeGainDriveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout root so bind can cast it; attaching
    // is handled just below.
    View root = inflater.inflate(R.layout.trailer_brake_gain_drive, parent, false);
    // Adding here rather than through the inflater keeps the same root view whichever branch runs.
    // A null parent with this flag set throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrailerBrakeGainDriveBinding bind(@NonNull View rootView) {
    // Tracks the ID being resolved; after a break it identifies the first failing lookup among the
    // twenty-three.
    int id;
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

      // The ID here is Gain_Cal_User while the local and the field are GainCalUser, so renaming
      // one does not rename the other.
      id = R.id.Gain_Cal_User;
      TextView GainCalUser = ViewBindings.findChildViewById(rootView, id);
      if (GainCalUser == null) {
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

      id = R.id.LockupFlag;
      TextView LockupFlag = ViewBindings.findChildViewById(rootView, id);
      if (LockupFlag == null) {
        break missingId;
      }

      id = R.id.WeightGTW;
      TextView WeightGTW = ViewBindings.findChildViewById(rootView, id);
      if (WeightGTW == null) {
        break missingId;
      }

      id = R.id.debugLayout;
      LinearLayout debugLayout = ViewBindings.findChildViewById(rootView, id);
      if (debugLayout == null) {
        break missingId;
      }

      id = R.id.instructionBox;
      ConstraintLayout instructionBox = ViewBindings.findChildViewById(rootView, id);
      if (instructionBox == null) {
        break missingId;
      }

      id = R.id.lockupButton;
      Button lockupButton = ViewBindings.findChildViewById(rootView, id);
      if (lockupButton == null) {
        break missingId;
      }

      id = R.id.pedal;
      ImageView pedal = ViewBindings.findChildViewById(rootView, id);
      if (pedal == null) {
        break missingId;
      }

      id = R.id.pedalInstructions;
      TextView pedalInstructions = ViewBindings.findChildViewById(rootView, id);
      if (pedalInstructions == null) {
        break missingId;
      }

      id = R.id.printMassButton;
      Button printMassButton = ViewBindings.findChildViewById(rootView, id);
      if (printMassButton == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.setGainInstruct;
      TextView setGainInstruct = ViewBindings.findChildViewById(rootView, id);
      if (setGainInstruct == null) {
        break missingId;
      }

      id = R.id.speedometer;
      ImageView speedometer = ViewBindings.findChildViewById(rootView, id);
      if (speedometer == null) {
        break missingId;
      }

      // From here to stop_sign_text, snake-case IDs map to camel-case fields; for example,
      // speedometer_text becomes speedometerText.
      id = R.id.speedometer_text;
      TextView speedometerText = ViewBindings.findChildViewById(rootView, id);
      if (speedometerText == null) {
        break missingId;
      }

      id = R.id.steering_wheel;
      ImageView steeringWheel = ViewBindings.findChildViewById(rootView, id);
      if (steeringWheel == null) {
        break missingId;
      }

      id = R.id.steering_wheel_text;
      TextView steeringWheelText = ViewBindings.findChildViewById(rootView, id);
      if (steeringWheelText == null) {
        break missingId;
      }

      id = R.id.stop_sign;
      ImageView stopSign = ViewBindings.findChildViewById(rootView, id);
      if (stopSign == null) {
        break missingId;
      }

      id = R.id.stop_sign_text;
      TextView stopSignText = ViewBindings.findChildViewById(rootView, id);
      if (stopSignText == null) {
        break missingId;
      }

      // Last check; reaching the return below means all twenty-three lookups succeeded.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The ConstraintLayout cast applies to the root passed to bind, which must be that class or
      // this throws ClassCastException.
      return new TrailerBrakeGainDriveBinding((ConstraintLayout) rootView, CalWeightGCW,
          CalWeightGTW, FifthWheel, GainCalUser, GainOptimum, GainOptimumCal, LockupFlag, WeightGTW,
          debugLayout, instructionBox, lockupButton, pedal, pedalInstructions, printMassButton,
          progressBar, setGainInstruct, speedometer, speedometerText, steeringWheel,
          steeringWheelText, stopSign, stopSignText, title);
    }
    // Resolves the numeric ID to its full resource name so the exception names the missing view,
    // such as one ending in id/stop_sign when that lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
