/*
 * Binds the pin_weight_view layout: inflate builds the tree from that resource and passes it to
 * bind. bind finds seven required children by id and stores them, together with the
 * ConstraintLayout root, in final fields. The lookups run in a fixed order and stop at the first
 * missing id, which is reported by resource name in a NullPointerException. Because of this, any
 * instance that exists has every field set.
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
import com.torvenia.hallgauge.viewcomponent.GaugeChanger;

public final class PinWeightViewBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the inflated root to ConstraintLayout, so the layout's top
   * element must be that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as the app's GaugeChanger view, so the element with this id must be that class or a
   * subclass for the lookup's cast to pass.
   */
  @NonNull
  public final GaugeChanger gaugeChanger;

  @NonNull
  public final ImageView gooseNeckCoupledImageView;

  @NonNull
  public final TextView lowerVehicleTextView;

  @NonNull
  public final ImageView pinWeightGaugeImageView;

  @NonNull
  public final ImageView pinWeightNeedleImageView;

  @NonNull
  public final TextView pinWeightTextView;

  @NonNull
  public final Button screenshot;

  /**
   * Private, so the only way in is bind, which supplies a non-null argument for every parameter.
   */
  private PinWeightViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull GaugeChanger gaugeChanger, @NonNull ImageView gooseNeckCoupledImageView,
      @NonNull TextView lowerVehicleTextView, @NonNull ImageView pinWeightGaugeImageView,
      @NonNull ImageView pinWeightNeedleImageView, @NonNull TextView pinWeightTextView,
      @NonNull Button screenshot) {
    this.rootView = rootView;
    this.gaugeChanger = gaugeChanger;
    this.gooseNeckCoupledImageView = gooseNeckCoupledImageView;
    this.lowerVehicleTextView = lowerVehicleTextView;
    this.pinWeightGaugeImageView = pinWeightGaugeImageView;
    this.pinWeightNeedleImageView = pinWeightNeedleImageView;
    this.pinWeightTextView = pinWeightTextView;
    this.screenshot = screenshot;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PinWeightViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment; add getRoot() to a container
    // afterwards if needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PinWeightViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced off here so the parent only shapes the root's layout parameters, and the
    // addView below does the actual attaching; a null parent with attachToParent true fails at
    // addView.
    View root = inflater.inflate(R.layout.pin_weight_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PinWeightViewBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this labelled block early skips the constructor and falls through to the error path,
    // with id still naming the lookup that failed.
    missingId: {
      // Checked first, so if gaugeChanger and screenshot are both missing, the exception names
      // gaugeChanger.
      id = R.id.gaugeChanger;
      GaugeChanger gaugeChanger = ViewBindings.findChildViewById(rootView, id);
      if (gaugeChanger == null) {
        break missingId;
      }

      id = R.id.gooseNeckCoupledImageView;
      ImageView gooseNeckCoupledImageView = ViewBindings.findChildViewById(rootView, id);
      if (gooseNeckCoupledImageView == null) {
        break missingId;
      }

      id = R.id.lowerVehicleTextView;
      TextView lowerVehicleTextView = ViewBindings.findChildViewById(rootView, id);
      if (lowerVehicleTextView == null) {
        break missingId;
      }

      id = R.id.pinWeightGaugeImageView;
      ImageView pinWeightGaugeImageView = ViewBindings.findChildViewById(rootView, id);
      if (pinWeightGaugeImageView == null) {
        break missingId;
      }

      id = R.id.pinWeightNeedleImageView;
      ImageView pinWeightNeedleImageView = ViewBindings.findChildViewById(rootView, id);
      if (pinWeightNeedleImageView == null) {
        break missingId;
      }

      id = R.id.pinWeightTextView;
      TextView pinWeightTextView = ViewBindings.findChildViewById(rootView, id);
      if (pinWeightTextView == null) {
        break missingId;
      }

      id = R.id.screenshot;
      Button screenshot = ViewBindings.findChildViewById(rootView, id);
      if (screenshot == null) {
        break missingId;
      }

      // Only reached when all seven lookups returned a view.
      return new PinWeightViewBinding((ConstraintLayout) rootView, gaugeChanger,
          gooseNeckCoupledImageView, lowerVehicleTextView, pinWeightGaugeImageView,
          pinWeightNeedleImageView, pinWeightTextView, screenshot);
    }
    // Turns the numeric id into its resource name so the message states which view the layout
    // lacks, for example one ending in id/screenshot when only the last lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
