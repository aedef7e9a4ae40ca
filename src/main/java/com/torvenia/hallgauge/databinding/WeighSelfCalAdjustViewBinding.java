/*
 * Holds typed references to the child views of the weigh_self_cal_adjust_view layout, so callers
 * reach them as fields instead of looking each one up. Either inflate overload builds the layout
 * and passes its root to bind, or a caller passes an already inflated root to bind directly. bind
 * finds each required child by id, and only when all are found does it call the private
 * constructor, which stores them in final fields. A missing child stops bind with a
 * NullPointerException naming the first absent id, so an instance never exists with a null field.
 * The root is kept as a ConstraintLayout and returned by getRoot.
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

public final class WeighSelfCalAdjustViewBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot; it is the same view that was handed to bind, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Like the other public fields, this is final and set once by the constructor, and bind never
   * passes null, so callers can use these fields without null checks.
   */
  @NonNull
  public final LinearLayout debugLayout;

  /**
   * Typed as plain View, so the layout may give this id any view class and the lookup in bind
   * still accepts it.
   */
  @NonNull
  public final View driveSafeBox;

  @NonNull
  public final TextView driveSafeInstructions;

  @NonNull
  public final TextView launchProgressDivider;

  @NonNull
  public final TextView launchProgressEnd;

  @NonNull
  public final TextView launchProgressStart;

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
  public final TextView rpmCalTestTextView;

  @NonNull
  public final TextView selfCalAdjCoeffTestTextView;

  @NonNull
  public final TextView selfCalAdjLaunchTestTextView;

  @NonNull
  public final TextView selfCalAdjStateTestTextView;

  @NonNull
  public final TextView selfCalAdjWeightTestTextView;

  @NonNull
  public final TextView speedCalTestTextView;

  @NonNull
  public final TextView speedInstructions;

  @NonNull
  public final ImageView speedometer;

  @NonNull
  public final ImageView steeringWheel;

  @NonNull
  public final TextView steeringWheelInstructions;

  @NonNull
  public final TextView stopInstructions;

  @NonNull
  public final ImageView stopSign;

  @NonNull
  public final ImageView truckLeft;

  @NonNull
  public final TextView weighInstructionsTextView;

  @NonNull
  public final Button weighReadyButton;

  /**
   * Private, so instances come only from bind, which has already null-checked each argument; many
   * parameters share the type TextView, so the argument order in bind must match this list
   * exactly, because a swap would compile but wire the wrong view to a field.
   */
  private WeighSelfCalAdjustViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout debugLayout, @NonNull View driveSafeBox,
      @NonNull TextView driveSafeInstructions, @NonNull TextView launchProgressDivider,
      @NonNull TextView launchProgressEnd, @NonNull TextView launchProgressStart,
      @NonNull ImageView pedal, @NonNull TextView pedalInstructions, @NonNull FrameLayout prepare,
      @NonNull TextView prepareWeight, @NonNull TextView prepareWeightDetail,
      @NonNull TextView rpmCalTestTextView, @NonNull TextView selfCalAdjCoeffTestTextView,
      @NonNull TextView selfCalAdjLaunchTestTextView, @NonNull TextView selfCalAdjStateTestTextView,
      @NonNull TextView selfCalAdjWeightTestTextView, @NonNull TextView speedCalTestTextView,
      @NonNull TextView speedInstructions, @NonNull ImageView speedometer,
      @NonNull ImageView steeringWheel, @NonNull TextView steeringWheelInstructions,
      @NonNull TextView stopInstructions, @NonNull ImageView stopSign,
      @NonNull ImageView truckLeft, @NonNull TextView weighInstructionsTextView,
      @NonNull Button weighReadyButton) {
    this.rootView = rootView;
    this.debugLayout = debugLayout;
    this.driveSafeBox = driveSafeBox;
    this.driveSafeInstructions = driveSafeInstructions;
    this.launchProgressDivider = launchProgressDivider;
    this.launchProgressEnd = launchProgressEnd;
    this.launchProgressStart = launchProgressStart;
    this.pedal = pedal;
    this.pedalInstructions = pedalInstructions;
    this.prepare = prepare;
    this.prepareWeight = prepareWeight;
    this.prepareWeightDetail = prepareWeightDetail;
    this.rpmCalTestTextView = rpmCalTestTextView;
    this.selfCalAdjCoeffTestTextView = selfCalAdjCoeffTestTextView;
    this.selfCalAdjLaunchTestTextView = selfCalAdjLaunchTestTextView;
    this.selfCalAdjStateTestTextView = selfCalAdjStateTestTextView;
    this.selfCalAdjWeightTestTextView = selfCalAdjWeightTestTextView;
    this.speedCalTestTextView = speedCalTestTextView;
    this.speedInstructions = speedInstructions;
    this.speedometer = speedometer;
    this.steeringWheel = steeringWheel;
    this.steeringWheelInstructions = steeringWheelInstructions;
    this.stopInstructions = stopInstructions;
    this.stopSign = stopSign;
    this.truckLeft = truckLeft;
    this.weighInstructionsTextView = weighInstructionsTextView;
    this.weighReadyButton = weighReadyButton;
  }

  /**
   * Returns the ConstraintLayout given to bind, which is the view a caller places on screen.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout parameters from a container and is
   * attached nowhere; the caller must add getRoot() to a view tree itself.
   */
  @NonNull
  public static WeighSelfCalAdjustViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When parent is given, the inflater uses it to build the root's layout parameters even though
   * attaching happens separately below; passing attachToParent true with a null parent makes the
   * addView call throw a NullPointerException.
   */
  @NonNull
  public static WeighSelfCalAdjustViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so attaching happens only in the explicit addView
    // below, and the value returned is the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.weigh_self_cal_adjust_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so a layout that lacks an id fails only after its root has
    // already been added to parent.
    return bind(root);
  }

  @NonNull
  public static WeighSelfCalAdjustViewBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id whose lookup
    // failed, which the error message below turns into a name.
    int id;
    // Each lookup first stores its id, then breaks out of this block on null; reaching the end of
    // the block means all 26 children were found.
    missingId: {
      id = R.id.debugLayout;
      // findChildViewById searches beneath rootView rather than matching rootView itself; the
      // result is cast to the declared type on assignment, so a view with this id but of another
      // class raises ClassCastException instead of taking the null branch.
      LinearLayout debugLayout = ViewBindings.findChildViewById(rootView, id);
      if (debugLayout == null) {
        break missingId;
      }

      id = R.id.driveSafeBox;
      View driveSafeBox = ViewBindings.findChildViewById(rootView, id);
      if (driveSafeBox == null) {
        break missingId;
      }

      id = R.id.driveSafeInstructions;
      TextView driveSafeInstructions = ViewBindings.findChildViewById(rootView, id);
      if (driveSafeInstructions == null) {
        break missingId;
      }

      id = R.id.launchProgressDivider;
      TextView launchProgressDivider = ViewBindings.findChildViewById(rootView, id);
      if (launchProgressDivider == null) {
        break missingId;
      }

      id = R.id.launchProgressEnd;
      TextView launchProgressEnd = ViewBindings.findChildViewById(rootView, id);
      if (launchProgressEnd == null) {
        break missingId;
      }

      id = R.id.launchProgressStart;
      TextView launchProgressStart = ViewBindings.findChildViewById(rootView, id);
      if (launchProgressStart == null) {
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

      // The id is prepare_weight while the field is prepareWeight, so renaming either one means
      // keeping this lookup pointed at the matching id.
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

      id = R.id.rpmCalTestTextView;
      TextView rpmCalTestTextView = ViewBindings.findChildViewById(rootView, id);
      if (rpmCalTestTextView == null) {
        break missingId;
      }

      id = R.id.selfCalAdjCoeffTestTextView;
      TextView selfCalAdjCoeffTestTextView = ViewBindings.findChildViewById(rootView, id);
      if (selfCalAdjCoeffTestTextView == null) {
        break missingId;
      }

      id = R.id.selfCalAdjLaunchTestTextView;
      TextView selfCalAdjLaunchTestTextView = ViewBindings.findChildViewById(rootView, id);
      if (selfCalAdjLaunchTestTextView == null) {
        break missingId;
      }

      id = R.id.selfCalAdjStateTestTextView;
      TextView selfCalAdjStateTestTextView = ViewBindings.findChildViewById(rootView, id);
      if (selfCalAdjStateTestTextView == null) {
        break missingId;
      }

      id = R.id.selfCalAdjWeightTestTextView;
      TextView selfCalAdjWeightTestTextView = ViewBindings.findChildViewById(rootView, id);
      if (selfCalAdjWeightTestTextView == null) {
        break missingId;
      }

      id = R.id.speedCalTestTextView;
      TextView speedCalTestTextView = ViewBindings.findChildViewById(rootView, id);
      if (speedCalTestTextView == null) {
        break missingId;
      }

      id = R.id.speedInstructions;
      TextView speedInstructions = ViewBindings.findChildViewById(rootView, id);
      if (speedInstructions == null) {
        break missingId;
      }

      id = R.id.speedometer;
      ImageView speedometer = ViewBindings.findChildViewById(rootView, id);
      if (speedometer == null) {
        break missingId;
      }

      id = R.id.steeringWheel;
      ImageView steeringWheel = ViewBindings.findChildViewById(rootView, id);
      if (steeringWheel == null) {
        break missingId;
      }

      id = R.id.steeringWheelInstructions;
      TextView steeringWheelInstructions = ViewBindings.findChildViewById(rootView, id);
      if (steeringWheelInstructions == null) {
        break missingId;
      }

      id = R.id.stopInstructions;
      TextView stopInstructions = ViewBindings.findChildViewById(rootView, id);
      if (stopInstructions == null) {
        break missingId;
      }

      id = R.id.stopSign;
      ImageView stopSign = ViewBindings.findChildViewById(rootView, id);
      if (stopSign == null) {
        break missingId;
      }

      // The same split holds here: the id truck_left feeds the field truckLeft.
      id = R.id.truck_left;
      ImageView truckLeft = ViewBindings.findChildViewById(rootView, id);
      if (truckLeft == null) {
        break missingId;
      }

      id = R.id.weighInstructionsTextView;
      TextView weighInstructionsTextView = ViewBindings.findChildViewById(rootView, id);
      if (weighInstructionsTextView == null) {
        break missingId;
      }

      // This is the last lookup; because the checks run in this order, when several ids are
      // missing the exception names only the earliest one in this sequence.
      id = R.id.weighReadyButton;
      Button weighReadyButton = ViewBindings.findChildViewById(rootView, id);
      if (weighReadyButton == null) {
        break missingId;
      }

      // The cast happens only after every child is found, so a root that is not a ConstraintLayout
      // fails here with a ClassCastException, not with the missing-id message.
      return new WeighSelfCalAdjustViewBinding((ConstraintLayout) rootView, debugLayout,
          driveSafeBox, driveSafeInstructions, launchProgressDivider, launchProgressEnd,
          launchProgressStart, pedal, pedalInstructions, prepare, prepareWeight,
          prepareWeightDetail, rpmCalTestTextView, selfCalAdjCoeffTestTextView,
          selfCalAdjLaunchTestTextView, selfCalAdjStateTestTextView, selfCalAdjWeightTestTextView,
          speedCalTestTextView, speedInstructions, speedometer, steeringWheel,
          steeringWheelInstructions, stopInstructions, stopSign, truckLeft, weighInstructionsTextView,
          weighReadyButton);
    }
    // getResourceName turns the numeric id into its package:type/entry form, such as
    // com.torvenia.hallgauge:id/pedal, so the message shows which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException; the local String shares its name with
    // the block label, which Java keeps in a separate namespace, so the two do not clash.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
