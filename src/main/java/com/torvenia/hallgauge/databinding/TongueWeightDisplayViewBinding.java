/*
 * Wraps the tongue weight display layout, exposing its root ConstraintLayout and seven children: a
 * GaugeChanger from the app's viewcomponent package alongside plain buttons, images and text
 * views. Instances come from bind, reached directly or through either inflate overload. bind
 * checks all seven IDs in the order the fields are declared and only then calls the private
 * constructor. A failed lookup stops the chain at once and raises NullPointerException naming that
 * ID, so later views are not searched.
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

public final class TongueWeightDisplayViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as GaugeChanger, so the layout must place that class at this ID; bind casts whatever it
   * finds to this type.
   */
  @NonNull
  public final GaugeChanger gaugeChanger;

  @NonNull
  public final Button screenshot;

  @NonNull
  public final TextView tongueWeightTextView;

  @NonNull
  public final ImageView twCouplerCoupled;

  @NonNull
  public final ImageView twGauge;

  @NonNull
  public final ImageView twGaugeNeedleImage;

  @NonNull
  public final TextView twInstructions;

  private TongueWeightDisplayViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull GaugeChanger gaugeChanger, @NonNull Button screenshot,
      @NonNull TextView tongueWeightTextView, @NonNull ImageView twCouplerCoupled,
      @NonNull ImageView twGauge, @NonNull ImageView twGaugeNeedleImage,
      @NonNull TextView twInstructions) {
    this.rootView = rootView;
    this.gaugeChanger = gaugeChanger;
    this.screenshot = screenshot;
    this.tongueWeightTextView = tongueWeightTextView;
    this.twCouplerCoupled = twCouplerCoupled;
    this.twGauge = twGauge;
    this.twGaugeNeedleImage = twGaugeNeedleImage;
    this.twInstructions = twInstructions;
  }

  /**
   * Returns the same root that bind received, not the parent given to inflate.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for the three-argument overload with a null parent and attachToParent false.
   */
  @NonNull
  public static TongueWeightDisplayViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TongueWeightDisplayViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view as the layout's root, which is what bind
    // and its ConstraintLayout cast need.
    View root = inflater.inflate(R.layout.tongue_weight_display_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TongueWeightDisplayViewBinding bind(@NonNull View rootView) {
    int id;
    // A labeled block lets every failed check share one error path after it, instead of repeating
    // the throw seven times.
    missingId: {
      id = R.id.gauge_changer;
      GaugeChanger gaugeChanger = ViewBindings.findChildViewById(rootView, id);
      if (gaugeChanger == null) {
        break missingId;
      }

      id = R.id.screenshot;
      Button screenshot = ViewBindings.findChildViewById(rootView, id);
      if (screenshot == null) {
        break missingId;
      }

      id = R.id.tongueWeightTextView;
      TextView tongueWeightTextView = ViewBindings.findChildViewById(rootView, id);
      if (tongueWeightTextView == null) {
        break missingId;
      }

      id = R.id.twCouplerCoupled;
      ImageView twCouplerCoupled = ViewBindings.findChildViewById(rootView, id);
      if (twCouplerCoupled == null) {
        break missingId;
      }

      id = R.id.twGauge;
      ImageView twGauge = ViewBindings.findChildViewById(rootView, id);
      if (twGauge == null) {
        break missingId;
      }

      id = R.id.twGaugeNeedleImage;
      ImageView twGaugeNeedleImage = ViewBindings.findChildViewById(rootView, id);
      if (twGaugeNeedleImage == null) {
        break missingId;
      }

      id = R.id.twInstructions;
      TextView twInstructions = ViewBindings.findChildViewById(rootView, id);
      if (twInstructions == null) {
        break missingId;
      }

      // The ConstraintLayout cast here means bind also requires the root itself to be that class,
      // not only its children to exist.
      return new TongueWeightDisplayViewBinding((ConstraintLayout) rootView, gaugeChanger,
          screenshot, tongueWeightTextView, twCouplerCoupled, twGauge, twGaugeNeedleImage,
          twInstructions);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
