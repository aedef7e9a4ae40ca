/*
 * Wraps the tongue weight positioning layout, exposing its root ConstraintLayout, two Guideline
 * views, an image, a text view and a ready button. The inflate overloads build the tree and defer
 * to bind. bind fetches the five children by ID one after another and constructs the binding only
 * when all are present; otherwise it throws, naming the first ID it could not find.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvenia.hallgauge.R;

public final class TongueWeightViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Guidelines are views inside the ConstraintLayout, so they are looked up and checked like any
   * other child.
   */
  @NonNull
  public final Guideline guidelineForButton;

  @NonNull
  public final Guideline guidelineForImage;

  @NonNull
  public final ImageView twCouplerUncoupled;

  @NonNull
  public final TextView twPositionOverBall;

  @NonNull
  public final Button twReadyButton;

  /**
   * All five child references are final and set once here; none can be swapped later.
   */
  private TongueWeightViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guidelineForButton, @NonNull Guideline guidelineForImage,
      @NonNull ImageView twCouplerUncoupled, @NonNull TextView twPositionOverBall,
      @NonNull Button twReadyButton) {
    this.rootView = rootView;
    this.guidelineForButton = guidelineForButton;
    this.guidelineForImage = guidelineForImage;
    this.twCouplerUncoupled = twCouplerUncoupled;
    this.twPositionOverBall = twPositionOverBall;
    this.twReadyButton = twReadyButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TongueWeightViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true the root is added to parent with addView, so a null parent then
   * throws.
   */
  @NonNull
  public static TongueWeightViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tongue_weight_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TongueWeightViewBinding bind(@NonNull View rootView) {
    // Assigned before each lookup so the shared error path below knows which ID was being resolved
    // when the chain broke.
    int id;
    missingId: {
      id = R.id.guidelineForButton;
      Guideline guidelineForButton = ViewBindings.findChildViewById(rootView, id);
      if (guidelineForButton == null) {
        break missingId;
      }

      id = R.id.guidelineForImage;
      Guideline guidelineForImage = ViewBindings.findChildViewById(rootView, id);
      if (guidelineForImage == null) {
        break missingId;
      }

      id = R.id.twCouplerUncoupled;
      ImageView twCouplerUncoupled = ViewBindings.findChildViewById(rootView, id);
      if (twCouplerUncoupled == null) {
        break missingId;
      }

      id = R.id.twPositionOverBall;
      TextView twPositionOverBall = ViewBindings.findChildViewById(rootView, id);
      if (twPositionOverBall == null) {
        break missingId;
      }

      id = R.id.twReadyButton;
      Button twReadyButton = ViewBindings.findChildViewById(rootView, id);
      if (twReadyButton == null) {
        break missingId;
      }

      return new TongueWeightViewBinding((ConstraintLayout) rootView, guidelineForButton,
          guidelineForImage, twCouplerUncoupled, twPositionOverBall, twReadyButton);
    }
    // Suppose guidelineForButton and guidelineForImage are found but twCouplerUncoupled is not: id
    // then holds R.id.twCouplerUncoupled here, and the message ends with its name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
