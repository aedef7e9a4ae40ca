/*
 * Binds suspension_calibration_second_view, whose ConstraintLayout root holds darkRectView, two
 * TextViews, an ImageView and nextButton. The inflate overloads build the layout and pass its root
 * to bind. bind resolves the five ids in order and returns a binding only when all are present;
 * otherwise a NullPointerException names the first one missing. Each reference is final and set
 * once by the private constructor.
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

public final class SuspensionCalibrationSecondViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so any widget class with this id binds; the other fields need their exact
   * class or a subclass.
   */
  @NonNull
  public final View darkRectView;

  @NonNull
  public final TextView lowerTailGateInstructionsTextView;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final ImageView tailGateDownImageView;

  @NonNull
  public final TextView turnOffEngineInstructionsTextView;

  private SuspensionCalibrationSecondViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull View darkRectView, @NonNull TextView lowerTailGateInstructionsTextView,
      @NonNull Button nextButton, @NonNull ImageView tailGateDownImageView,
      @NonNull TextView turnOffEngineInstructionsTextView) {
    this.rootView = rootView;
    this.darkRectView = darkRectView;
    this.lowerTailGateInstructionsTextView = lowerTailGateInstructionsTextView;
    this.nextButton = nextButton;
    this.tailGateDownImageView = tailGateDownImageView;
    this.turnOffEngineInstructionsTextView = turnOffEngineInstructionsTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SuspensionCalibrationSecondViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuspensionCalibrationSecondViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout's own ConstraintLayout for bind; passing
    // the parent only gives matching LayoutParams.
    View root = inflater.inflate(R.layout.suspension_calibration_second_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuspensionCalibrationSecondViewBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to report the id that was not found.
    int id;
    // Lookup order is darkRectView, lowerTailGateInstructionsTextView, nextButton,
    // tailGateDownImageView, turnOffEngineInstructionsTextView. With both nextButton and the
    // ImageView missing, only nextButton is reported.
    missingId: {
      id = R.id.darkRectView;
      View darkRectView = ViewBindings.findChildViewById(rootView, id);
      if (darkRectView == null) {
        break missingId;
      }

      id = R.id.lowerTailGateInstructionsTextView;
      TextView lowerTailGateInstructionsTextView = ViewBindings.findChildViewById(rootView, id);
      if (lowerTailGateInstructionsTextView == null) {
        break missingId;
      }

      id = R.id.nextButton;
      Button nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.tailGateDownImageView;
      // A view with this id that is not an ImageView makes the assignment throw a
      // ClassCastException rather than reaching the missing-view message.
      ImageView tailGateDownImageView = ViewBindings.findChildViewById(rootView, id);
      if (tailGateDownImageView == null) {
        break missingId;
      }

      id = R.id.turnOffEngineInstructionsTextView;
      TextView turnOffEngineInstructionsTextView = ViewBindings.findChildViewById(rootView, id);
      if (turnOffEngineInstructionsTextView == null) {
        break missingId;
      }

      // The cast needs the root to be a ConstraintLayout; a different root type throws a
      // ClassCastException here even if every child was found.
      return new SuspensionCalibrationSecondViewBinding((ConstraintLayout) rootView, darkRectView,
          lowerTailGateInstructionsTextView, nextButton, tailGateDownImageView,
          turnOffEngineInstructionsTextView);
    }
    // A missing nextButton, for example, gives "Missing required view with ID:
    // com.torvenia.hallgauge:id/nextButton".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
