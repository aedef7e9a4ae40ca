/*
 * Binds the views of the weigh_self_cal_view layout to typed final fields, so callers reach each
 * view without looking up ids. inflate builds the view tree from the layout and passes its root to
 * bind. bind finds each of the twenty-one child views by id in a fixed order and only then calls
 * the private constructor, so a binding exists only when every view was found. getRoot returns the
 * ConstraintLayout the binding was built from. If a required view is absent, bind throws a
 * NullPointerException naming the first id that failed, so a layout that drops or renames one of
 * these ids fails here rather than at a later view access.
 */
package com.torvenia.hallgauge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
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

public final class WeighSelfCalViewBinding implements ViewBinding {
  /**
   * Holds the view handed to bind; bind casts it to ConstraintLayout, so the layout's top element
   * must be one or binding fails with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView confidenceCalTestTextView;

  @NonNull
  public final LinearLayout debugLayout;

  /**
   * Typed as a plain View, so only View methods are reachable on it without a cast.
   */
  @NonNull
  public final View driveSafeBox;

  @NonNull
  public final TextView driveSafeInstructions;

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
  public final ProgressBar progressBar;

  @NonNull
  public final TextView rpmCalTestTextView;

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
   * Private, so bind is the only way to get an instance, and it calls this only after all lookups
   * succeed; every field is therefore non-null.
   */
  private WeighSelfCalViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView confidenceCalTestTextView, @NonNull LinearLayout debugLayout,
      @NonNull View driveSafeBox, @NonNull TextView driveSafeInstructions,
      @NonNull ImageView pedal, @NonNull TextView pedalInstructions, @NonNull FrameLayout prepare,
      @NonNull TextView prepareWeight, @NonNull TextView prepareWeightDetail,
      @NonNull ProgressBar progressBar, @NonNull TextView rpmCalTestTextView,
      @NonNull TextView speedCalTestTextView, @NonNull TextView speedInstructions,
      @NonNull ImageView speedometer, @NonNull ImageView steeringWheel,
      @NonNull TextView steeringWheelInstructions, @NonNull TextView stopInstructions,
      @NonNull ImageView stopSign, @NonNull ImageView truckLeft,
      @NonNull TextView weighInstructionsTextView, @NonNull Button weighReadyButton) {
    this.rootView = rootView;
    this.confidenceCalTestTextView = confidenceCalTestTextView;
    this.debugLayout = debugLayout;
    this.driveSafeBox = driveSafeBox;
    this.driveSafeInstructions = driveSafeInstructions;
    this.pedal = pedal;
    this.pedalInstructions = pedalInstructions;
    this.prepare = prepare;
    this.prepareWeight = prepareWeight;
    this.prepareWeightDetail = prepareWeightDetail;
    this.progressBar = progressBar;
    this.rpmCalTestTextView = rpmCalTestTextView;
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

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the exact view bind received, which is the view to hand to setContentView or to
    // return from a fragment.
    return rootView;
  }

  @NonNull
  public static WeighSelfCalViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params generated from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WeighSelfCalViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent forced to false and adds the view afterwards, so parent can
    // still supply layout params while attachment stays under this method's control; passing true
    // with a null parent reaches addView on null and throws.
    View root = inflater.inflate(R.layout.weigh_self_cal_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Attached or not, the same root is bound, so the returned binding's getRoot is the view that
    // may now sit inside parent.
    return bind(root);
  }

  @NonNull
  public static WeighSelfCalViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // A labelled block stands in for a chain of nested ifs: each failed lookup breaks out past the
    // return to the throw below, with id still holding the id that failed. For example, if the
    // first view is found but debugLayout is not, id is R.id.debugLayout when the break happens
    // and the message names that id.
    missingId: {
      id = R.id.confidenceCalTestTextView;
      // ViewBindings.findChildViewById searches below rootView, and the generic return is inferred
      // from the local's type, so a view of the wrong class under this id fails with a
      // ClassCastException rather than a null.
      TextView confidenceCalTestTextView = ViewBindings.findChildViewById(rootView, id);
      if (confidenceCalTestTextView == null) {
        break missingId;
      }

      id = R.id.debugLayout;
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

      // The resource id uses an underscore form while the field is camel case, so renaming the id
      // in the layout means changing this line as well as the R reference.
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

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rpmCalTestTextView;
      TextView rpmCalTestTextView = ViewBindings.findChildViewById(rootView, id);
      if (rpmCalTestTextView == null) {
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

      // As with prepare_weight, the id and the field name differ in form; they must be kept in
      // step by hand.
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

      id = R.id.weighReadyButton;
      Button weighReadyButton = ViewBindings.findChildViewById(rootView, id);
      if (weighReadyButton == null) {
        break missingId;
      }

      // Reached only when no lookup broke out, so every argument passed here is non-null.
      return new WeighSelfCalViewBinding((ConstraintLayout) rootView, confidenceCalTestTextView,
          debugLayout, driveSafeBox, driveSafeInstructions, pedal, pedalInstructions, prepare,
          prepareWeight, prepareWeightDetail, progressBar, rpmCalTestTextView, speedCalTestTextView,
          speedInstructions, speedometer, steeringWheel, steeringWheelInstructions,
          stopInstructions, stopSign, truckLeft, weighInstructionsTextView, weighReadyButton);
    }
    // Converts the numeric id of the first failed lookup into its resource name so the exception
    // names a readable id instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so it propagates out through both inflate overloads without any throws clause;
    // callers see it at bind time, not on first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
