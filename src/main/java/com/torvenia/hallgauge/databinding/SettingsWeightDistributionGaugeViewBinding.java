/*
 * Binds settings_weight_distribution_gauge_view, a LinearLayout root with four Buttons whose ids
 * are WeightDistributionButton_1250, _1500, _2500 and _5000; the Java fields drop the underscore.
 * Either inflate overload inflates the layout and hands its root to bind. bind resolves each id
 * under the root in that order and returns a binding only if all four exist. Otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package com.torvenia.hallgauge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvenia.hallgauge.R;

public final class SettingsWeightDistributionGaugeViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button WeightDistributionButton1250;

  @NonNull
  public final Button WeightDistributionButton1500;

  @NonNull
  public final Button WeightDistributionButton2500;

  @NonNull
  public final Button WeightDistributionButton5000;

  private SettingsWeightDistributionGaugeViewBinding(@NonNull LinearLayout rootView,
      @NonNull Button WeightDistributionButton1250, @NonNull Button WeightDistributionButton1500,
      @NonNull Button WeightDistributionButton2500, @NonNull Button WeightDistributionButton5000) {
    this.rootView = rootView;
    this.WeightDistributionButton1250 = WeightDistributionButton1250;
    this.WeightDistributionButton1500 = WeightDistributionButton1500;
    this.WeightDistributionButton2500 = WeightDistributionButton2500;
    this.WeightDistributionButton5000 = WeightDistributionButton5000;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsWeightDistributionGaugeViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsWeightDistributionGaugeViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value the layout's root for bind; the parent, when
    // given, only supplies LayoutParams.
    View root = inflater.inflate(R.layout.settings_weight_distribution_gauge_view, parent, false);
    // Attaching is done here instead; attachToParent true with a null parent throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsWeightDistributionGaugeViewBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to report the id that was not found.
    int id;
    // id changes before each lookup so it names the failed view after a break. If only
    // WeightDistributionButton_5000 is absent, the first three lookups pass and the message ends
    // with id/WeightDistributionButton_5000.
    missingId: {
      id = R.id.WeightDistributionButton_1250;
      Button WeightDistributionButton1250 = ViewBindings.findChildViewById(rootView, id);
      if (WeightDistributionButton1250 == null) {
        break missingId;
      }

      id = R.id.WeightDistributionButton_1500;
      Button WeightDistributionButton1500 = ViewBindings.findChildViewById(rootView, id);
      if (WeightDistributionButton1500 == null) {
        break missingId;
      }

      id = R.id.WeightDistributionButton_2500;
      Button WeightDistributionButton2500 = ViewBindings.findChildViewById(rootView, id);
      if (WeightDistributionButton2500 == null) {
        break missingId;
      }

      id = R.id.WeightDistributionButton_5000;
      Button WeightDistributionButton5000 = ViewBindings.findChildViewById(rootView, id);
      if (WeightDistributionButton5000 == null) {
        break missingId;
      }

      return new SettingsWeightDistributionGaugeViewBinding((LinearLayout) rootView,
          WeightDistributionButton1250, WeightDistributionButton1500, WeightDistributionButton2500,
          WeightDistributionButton5000);
    }
    // getResourceName gives the package:type/name form, for example
    // com.torvenia.hallgauge:id/WeightDistributionButton_1250.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
