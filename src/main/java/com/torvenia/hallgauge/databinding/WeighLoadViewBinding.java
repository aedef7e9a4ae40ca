/*
 * Inflates or wraps the weigh_load_view layout and gives typed, non-null access to its views,
 * among them gauge and needle images, icon and caption pairs, buttons, frames and text views. The
 * two inflate overloads build the layout and pass the root to bind, which is also the entry point
 * for an already inflated root. bind resolves every required id in a fixed order, stops at the
 * first absent one and throws, so callers never see a partly filled binding. Because the lookup
 * returns a generic view type, each assignment also fixes the expected widget class for its id.
 * Fields are final and set only by the private constructor, so the views a binding refers to
 * cannot be swapped later.
 */
package com.torvenia.hallgauge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvenia.hallgauge.R;
import com.torvenia.hallgauge.viewcomponent.GaugeChanger;

public final class WeighLoadViewBinding implements ViewBinding {
  /**
   * The root handed to bind. getRoot returns it, and every field below was looked up among its
   * descendants.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView calAdjCoeff;

  @NonNull
  public final TextView confidenceTestTextView;

  @NonNull
  public final TextView currentMapTestTextView;

  @NonNull
  public final LinearLayout debugLayout;

  /**
   * Declared as a plain View, so any widget class with the filler id satisfies the lookup.
   */
  @NonNull
  public final View filler;

  /**
   * The same view class is used by the lowered-tongue layout's binding, but this field refers only
   * to the instance inside this layout.
   */
  @NonNull
  public final GaugeChanger gaugeChanger;

  /**
   * instructions and prepare are FrameLayouts, so the lookups for their ids need a FrameLayout or
   * a subclass of it.
   */
  @NonNull
  public final FrameLayout instructions;

  @NonNull
  public final TextView longAccelerationTestTextView;

  @NonNull
  public final TextView lostPacketCountTestView;

  @NonNull
  public final TextView massTestTextView;

  @NonNull
  public final ImageView pedal;

  @NonNull
  public final TextView pedalInstructions;

  @NonNull
  public final FrameLayout prepare;

  @NonNull
  public final TextView prepareWeight;

  @NonNull
  public final TextView prepareWeightDetail;

  @NonNull
  public final TextView prevMass;

  @NonNull
  public final Button printMassButton;

  @NonNull
  public final TextView repeatText;

  @NonNull
  public final TextView rpmTestTextView;

  @NonNull
  public final Button screenshot;

  @NonNull
  public final TextView selfCalMapTestTextView;

  @NonNull
  public final TextView speedTestTextView;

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

  @NonNull
  public final ImageView truckLeft;

  @NonNull
  public final ImageView weighGaugeImageView;

  @NonNull
  public final ImageView weighGaugeNeedleImageView;

  @NonNull
  public final Button weighReadyButton;

  /**
   * Parameter order matches the argument order in bind, which follows the lookup order; adding a
   * view means changing the field list, this signature and the call in bind together.
   */
  private WeighLoadViewBinding(@NonNull ConstraintLayout rootView, @NonNull TextView calAdjCoeff,
      @NonNull TextView confidenceTestTextView, @NonNull TextView currentMapTestTextView,
      @NonNull LinearLayout debugLayout, @NonNull View filler, @NonNull GaugeChanger gaugeChanger,
      @NonNull FrameLayout instructions, @NonNull TextView longAccelerationTestTextView,
      @NonNull TextView lostPacketCountTestView, @NonNull TextView massTestTextView,
      @NonNull ImageView pedal, @NonNull TextView pedalInstructions, @NonNull FrameLayout prepare,
      @NonNull TextView prepareWeight, @NonNull TextView prepareWeightDetail,
      @NonNull TextView prevMass, @NonNull Button printMassButton, @NonNull TextView repeatText,
      @NonNull TextView rpmTestTextView, @NonNull Button screenshot,
      @NonNull TextView selfCalMapTestTextView, @NonNull TextView speedTestTextView,
      @NonNull ImageView speedometer, @NonNull TextView speedometerText,
      @NonNull ImageView steeringWheel, @NonNull TextView steeringWheelText,
      @NonNull ImageView stopSign, @NonNull TextView stopSignText, @NonNull TextView title,
      @NonNull ImageView truckLeft, @NonNull ImageView weighGaugeImageView,
      @NonNull ImageView weighGaugeNeedleImageView, @NonNull Button weighReadyButton) {
    this.rootView = rootView;
    this.calAdjCoeff = calAdjCoeff;
    this.confidenceTestTextView = confidenceTestTextView;
    this.currentMapTestTextView = currentMapTestTextView;
    this.debugLayout = debugLayout;
    this.filler = filler;
    this.gaugeChanger = gaugeChanger;
    this.instructions = instructions;
    this.longAccelerationTestTextView = longAccelerationTestTextView;
    this.lostPacketCountTestView = lostPacketCountTestView;
    this.massTestTextView = massTestTextView;
    this.pedal = pedal;
    this.pedalInstructions = pedalInstructions;
    this.prepare = prepare;
    this.prepareWeight = prepareWeight;
    this.prepareWeightDetail = prepareWeightDetail;
    this.prevMass = prevMass;
    this.printMassButton = printMassButton;
    this.repeatText = repeatText;
    this.rpmTestTextView = rpmTestTextView;
    this.screenshot = screenshot;
    this.selfCalMapTestTextView = selfCalMapTestTextView;
    this.speedTestTextView = speedTestTextView;
    this.speedometer = speedometer;
    this.speedometerText = speedometerText;
    this.steeringWheel = steeringWheel;
    this.steeringWheelText = steeringWheelText;
    this.stopSign = stopSign;
    this.stopSignText = stopSignText;
    this.title = title;
    this.truckLeft = truckLeft;
    this.weighGaugeImageView = weighGaugeImageView;
    this.weighGaugeNeedleImageView = weighGaugeNeedleImageView;
    this.weighReadyButton = weighReadyButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WeighLoadViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root's layout_* attributes are not applied
    // until the caller places it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WeighLoadViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so LayoutInflater never attaches the root itself; the parent, if any, only
    // shapes the generated layout params. Attaching happens in the next step.
    View root = inflater.inflate(R.layout.weigh_load_view, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WeighLoadViewBinding bind(@NonNull View rootView) {
    // Records the id of the lookup currently in progress, so the throw after the block reports the
    // view that was not found.
    int id;
    // Each lookup below breaks out on null, skipping the constructor call. The order is fixed, so
    // if both prevMass and title were absent, the message would name prevMass, which is searched
    // earlier.
    missingId: {
      // findChildViewById infers its return type from the variable it is assigned to. If a view
      // with this id exists but is not a TextView, the assignment throws ClassCastException rather
      // than taking the break.
      id = R.id.calAdjCoeff;
      TextView calAdjCoeff = ViewBindings.findChildViewById(rootView, id);
      if (calAdjCoeff == null) {
        break missingId;
      }

      id = R.id.confidenceTestTextView;
      TextView confidenceTestTextView = ViewBindings.findChildViewById(rootView, id);
      if (confidenceTestTextView == null) {
        break missingId;
      }

      id = R.id.currentMapTestTextView;
      TextView currentMapTestTextView = ViewBindings.findChildViewById(rootView, id);
      if (currentMapTestTextView == null) {
        break missingId;
      }

      // debugLayout must be a LinearLayout for this lookup to succeed.
      id = R.id.debugLayout;
      LinearLayout debugLayout = ViewBindings.findChildViewById(rootView, id);
      if (debugLayout == null) {
        break missingId;
      }

      id = R.id.filler;
      View filler = ViewBindings.findChildViewById(rootView, id);
      if (filler == null) {
        break missingId;
      }

      id = R.id.gaugeChanger;
      GaugeChanger gaugeChanger = ViewBindings.findChildViewById(rootView, id);
      if (gaugeChanger == null) {
        break missingId;
      }

      id = R.id.instructions;
      FrameLayout instructions = ViewBindings.findChildViewById(rootView, id);
      if (instructions == null) {
        break missingId;
      }

      id = R.id.longAccelerationTestTextView;
      TextView longAccelerationTestTextView = ViewBindings.findChildViewById(rootView, id);
      if (longAccelerationTestTextView == null) {
        break missingId;
      }

      id = R.id.lostPacketCountTestView;
      TextView lostPacketCountTestView = ViewBindings.findChildViewById(rootView, id);
      if (lostPacketCountTestView == null) {
        break missingId;
      }

      id = R.id.massTestTextView;
      TextView massTestTextView = ViewBindings.findChildViewById(rootView, id);
      if (massTestTextView == null) {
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

      id = R.id.prepare;
      FrameLayout prepare = ViewBindings.findChildViewById(rootView, id);
      if (prepare == null) {
        break missingId;
      }

      // The resource id name uses underscores while the field is camelCase: the layout must
      // declare prepare_weight, not prepareWeight. The same holds for prepare_weight_detail,
      // repeat_text and the speedometer, steering wheel, stop sign and truck ids below.
      id = R.id.prepare_weight;
      TextView prepareWeight = ViewBindings.findChildViewById(rootView, id);
      if (prepareWeight == null) {
        break missingId;
      }

      id = R.id.prepare_weight_detail;
      TextView prepareWeightDetail = ViewBindings.findChildViewById(rootView, id);
      if (prepareWeightDetail == null) {
        break missingId;
      }

      id = R.id.prevMass;
      TextView prevMass = ViewBindings.findChildViewById(rootView, id);
      if (prevMass == null) {
        break missingId;
      }

      id = R.id.printMassButton;
      Button printMassButton = ViewBindings.findChildViewById(rootView, id);
      if (printMassButton == null) {
        break missingId;
      }

      // Looked up as repeat_text; the thrown message prints the underscore resource name, not the
      // field name.
      id = R.id.repeat_text;
      TextView repeatText = ViewBindings.findChildViewById(rootView, id);
      if (repeatText == null) {
        break missingId;
      }

      id = R.id.rpmTestTextView;
      TextView rpmTestTextView = ViewBindings.findChildViewById(rootView, id);
      if (rpmTestTextView == null) {
        break missingId;
      }

      // The screenshot button has the same id name as the one in the lowered-tongue layout, but
      // each binding searches only its own root, so the two never resolve to the same view.
      id = R.id.screenshot;
      Button screenshot = ViewBindings.findChildViewById(rootView, id);
      if (screenshot == null) {
        break missingId;
      }

      id = R.id.selfCalMapTestTextView;
      TextView selfCalMapTestTextView = ViewBindings.findChildViewById(rootView, id);
      if (selfCalMapTestTextView == null) {
        break missingId;
      }

      id = R.id.speedTestTextView;
      TextView speedTestTextView = ViewBindings.findChildViewById(rootView, id);
      if (speedTestTextView == null) {
        break missingId;
      }

      id = R.id.speedometer;
      ImageView speedometer = ViewBindings.findChildViewById(rootView, id);
      if (speedometer == null) {
        break missingId;
      }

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

      // stop_sign and stop_sign_text are separate ids, one an ImageView and one a TextView;
      // swapping their types in the layout makes the typed assignments throw.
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

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.truck_left;
      ImageView truckLeft = ViewBindings.findChildViewById(rootView, id);
      if (truckLeft == null) {
        break missingId;
      }

      id = R.id.weighGaugeImageView;
      ImageView weighGaugeImageView = ViewBindings.findChildViewById(rootView, id);
      if (weighGaugeImageView == null) {
        break missingId;
      }

      id = R.id.weighGaugeNeedleImageView;
      ImageView weighGaugeNeedleImageView = ViewBindings.findChildViewById(rootView, id);
      if (weighGaugeNeedleImageView == null) {
        break missingId;
      }

      // Last lookup; once it succeeds, all thirty-three views are known to be non-null.
      id = R.id.weighReadyButton;
      Button weighReadyButton = ViewBindings.findChildViewById(rootView, id);
      if (weighReadyButton == null) {
        break missingId;
      }

      // Reached only when every lookup found its view. The cast requires the root to be a
      // ConstraintLayout, so a layout with a different root class fails here even with every child
      // present.
      return new WeighLoadViewBinding((ConstraintLayout) rootView, calAdjCoeff,
          confidenceTestTextView, currentMapTestTextView, debugLayout, filler, gaugeChanger,
          instructions, longAccelerationTestTextView, lostPacketCountTestView, massTestTextView,
          pedal, pedalInstructions, prepare, prepareWeight, prepareWeightDetail, prevMass,
          printMassButton, repeatText, rpmTestTextView, screenshot, selfCalMapTestTextView,
          speedTestTextView, speedometer, speedometerText, steeringWheel, steeringWheelText,
          stopSign, stopSignText, title, truckLeft, weighGaugeImageView, weighGaugeNeedleImageView,
          weighReadyButton);
    }
    // Only a break can reach this line. getResourceName turns the recorded id into its full
    // resource name for the message, so the error names the layout entry rather than a raw
    // integer.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
