/*
 * Inflates or wraps the wd_lowered_tongue_view layout and exposes its views as typed, non-null
 * fields. A caller gets an instance either from inflate, which builds the layout and then hands
 * the new root to bind, or by calling bind directly on a root it already has. bind looks up each
 * required child by id in a fixed order and fails on the first one that is absent, so a returned
 * binding always has every field set. Instances hold no state beyond these references, which never
 * change after construction.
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

public final class WdLoweredTongueViewBinding implements ViewBinding {
  /**
   * The view passed to bind. getRoot returns it, and every public field below was found under it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bottomGrayBox;

  @NonNull
  public final GaugeChanger gaugeChanger;

  @NonNull
  public final TextView lowerTrailerTextView;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final Button screenshot;

  @NonNull
  public final TextView tonguedownWeightTextView;

  @NonNull
  public final ImageView twdownGauge;

  @NonNull
  public final ImageView twdownGaugeNeedleImage;

  @NonNull
  public final ImageView weightDistribution2ImageView;

  /**
   * Private, so bind is the only way to build an instance, and it calls this only after every
   * lookup succeeded.
   */
  private WdLoweredTongueViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomGrayBox, @NonNull GaugeChanger gaugeChanger,
      @NonNull TextView lowerTrailerTextView, @NonNull Button nextButton,
      @NonNull Button screenshot, @NonNull TextView tonguedownWeightTextView,
      @NonNull ImageView twdownGauge, @NonNull ImageView twdownGaugeNeedleImage,
      @NonNull ImageView weightDistribution2ImageView) {
    this.rootView = rootView;
    this.bottomGrayBox = bottomGrayBox;
    this.gaugeChanger = gaugeChanger;
    this.lowerTrailerTextView = lowerTrailerTextView;
    this.nextButton = nextButton;
    this.screenshot = screenshot;
    this.tonguedownWeightTextView = tonguedownWeightTextView;
    this.twdownGauge = twdownGauge;
    this.twdownGaugeNeedleImage = twdownGaugeNeedleImage;
    this.weightDistribution2ImageView = weightDistribution2ImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WdLoweredTongueViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout_* attributes have nothing to be resolved against, so
    // the caller must supply layout params if it needs them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WdLoweredTongueViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so LayoutInflater never attaches the view itself. The parent is still
    // passed so the root's layout params are generated for it; attaching is done separately below.
    View root = inflater.inflate(R.layout.wd_lowered_tongue_view, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WdLoweredTongueViewBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names exactly the view that was
    // missing.
    int id;
    // Any break out of this block skips the return and falls through to the throw. If both
    // nextButton and twdownGauge were absent, the message would name nextButton, because it is
    // looked up first.
    missingId: {
      id = R.id.bottomGrayBox;
      ConstraintLayout bottomGrayBox = ViewBindings.findChildViewById(rootView, id);
      if (bottomGrayBox == null) {
        break missingId;
      }

      id = R.id.gaugeChanger;
      GaugeChanger gaugeChanger = ViewBindings.findChildViewById(rootView, id);
      if (gaugeChanger == null) {
        break missingId;
      }

      id = R.id.lowerTrailerTextView;
      TextView lowerTrailerTextView = ViewBindings.findChildViewById(rootView, id);
      if (lowerTrailerTextView == null) {
        break missingId;
      }

      id = R.id.nextButton;
      Button nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.screenshot;
      Button screenshot = ViewBindings.findChildViewById(rootView, id);
      if (screenshot == null) {
        break missingId;
      }

      id = R.id.tonguedownWeightTextView;
      TextView tonguedownWeightTextView = ViewBindings.findChildViewById(rootView, id);
      if (tonguedownWeightTextView == null) {
        break missingId;
      }

      id = R.id.twdownGauge;
      ImageView twdownGauge = ViewBindings.findChildViewById(rootView, id);
      if (twdownGauge == null) {
        break missingId;
      }

      id = R.id.twdownGaugeNeedleImage;
      ImageView twdownGaugeNeedleImage = ViewBindings.findChildViewById(rootView, id);
      if (twdownGaugeNeedleImage == null) {
        break missingId;
      }

      id = R.id.weightDistribution2ImageView;
      ImageView weightDistribution2ImageView = ViewBindings.findChildViewById(rootView, id);
      if (weightDistribution2ImageView == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other root type throws
      // ClassCastException here even though every child was found.
      return new WdLoweredTongueViewBinding((ConstraintLayout) rootView, bottomGrayBox, gaugeChanger,
          lowerTrailerTextView, nextButton, screenshot, tonguedownWeightTextView, twdownGauge,
          twdownGaugeNeedleImage, weightDistribution2ImageView);
    }
    // Reached only through a break, and it reports the resource name of the id recorded in id.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
