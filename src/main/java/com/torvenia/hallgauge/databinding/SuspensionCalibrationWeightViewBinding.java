/*
 * Wraps the suspension calibration weight layout, exposing its root ConstraintLayout and six child
 * views as fields so callers can reach them without their own lookups. Callers get an instance in
 * one of two ways: either inflate overload builds the view tree and hands it to bind, or they call
 * bind directly on a tree they already have. bind resolves every child by ID before the private
 * constructor runs, so no field is null once an instance exists.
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

public final class SuspensionCalibrationWeightViewBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot, which gives back this same instance for the whole
   * life of the binding.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button continueButton;

  @NonNull
  public final TextView enterWeightTextView;

  @NonNull
  public final LinearLayout entryBox;

  @NonNull
  public final ImageView levelGoodImage;

  @NonNull
  public final TextView sitOnTailgateInstructions;

  @NonNull
  public final EditText weightEditText;

  /**
   * Only reached from bind, after each argument has been checked against null.
   */
  private SuspensionCalibrationWeightViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button continueButton, @NonNull TextView enterWeightTextView,
      @NonNull LinearLayout entryBox, @NonNull ImageView levelGoodImage,
      @NonNull TextView sitOnTailgateInstructions, @NonNull EditText weightEditText) {
    this.rootView = rootView;
    this.continueButton = continueButton;
    this.enterWeightTextView = enterWeightTextView;
    this.entryBox = entryBox;
    this.levelGoodImage = levelGoodImage;
    this.sitOnTailgateInstructions = sitOnTailgateInstructions;
    this.weightEditText = weightEditText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflating with no parent and no attachment, so the root gets no layout params from a
   * parent.
   */
  @NonNull
  public static SuspensionCalibrationWeightViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuspensionCalibrationWeightViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attachment
    // is always false here and done by hand below, so attachToParent true with a null parent fails
    // at addView.
    View root = inflater.inflate(R.layout.suspension_calibration_weight_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuspensionCalibrationWeightViewBinding bind(@NonNull View rootView) {
    // Holds the ID of the latest lookup so that, after a break, the message names the first view
    // that was not found.
    int id;
    missingId: {
      id = R.id.continueButton;
      Button continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.enterWeightTextView;
      TextView enterWeightTextView = ViewBindings.findChildViewById(rootView, id);
      if (enterWeightTextView == null) {
        break missingId;
      }

      id = R.id.entryBox;
      LinearLayout entryBox = ViewBindings.findChildViewById(rootView, id);
      if (entryBox == null) {
        break missingId;
      }

      id = R.id.levelGoodImage;
      ImageView levelGoodImage = ViewBindings.findChildViewById(rootView, id);
      if (levelGoodImage == null) {
        break missingId;
      }

      id = R.id.sitOnTailgateInstructions;
      TextView sitOnTailgateInstructions = ViewBindings.findChildViewById(rootView, id);
      if (sitOnTailgateInstructions == null) {
        break missingId;
      }

      id = R.id.weightEditText;
      EditText weightEditText = ViewBindings.findChildViewById(rootView, id);
      if (weightEditText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a ConstraintLayout.
      return new SuspensionCalibrationWeightViewBinding((ConstraintLayout) rootView, continueButton,
          enterWeightTextView, entryBox, levelGoodImage, sitOnTailgateInstructions, weightEditText);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, such as one ending in
    // id/weightEditText, so the error is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
