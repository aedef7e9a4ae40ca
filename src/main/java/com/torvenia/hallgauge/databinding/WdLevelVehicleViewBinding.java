/*
 * Gives typed references to the nineteen child views of the wd level vehicle layout. These include
 * three VerticalGauge views and a GaugeChanger from the app's own view components, text views for
 * the front, rear and trailer values, goals and labels, a screenshot button and a debug layout.
 * inflate inflates the layout and hands its root to bind. bind resolves each id in id-name order
 * and constructs the binding only when every view is present. The first absent id is reported
 * through a NullPointerException, and the root must be a ConstraintLayout.
 */
package com.torvenia.hallgauge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
import com.torvenia.hallgauge.viewcomponent.VerticalGauge;

public final class WdLevelVehicleViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so any view class with this id is accepted; each other field needs a view
   * of its declared class or a subclass.
   */
  @NonNull
  public final View bgimageView;

  /**
   * GaugeChanger and VerticalGauge are app view classes. The layout must declare these classes, or
   * subclasses of them, under these ids for the casts in bind to succeed.
   */
  @NonNull
  public final GaugeChanger gaugeChanger;

  @NonNull
  public final ImageView hitchConfigurationImageView;

  /**
   * The three gauges share a type and are told apart only by id: left, middle and right.
   */
  @NonNull
  public final VerticalGauge leftVerticalGauge;

  @NonNull
  public final VerticalGauge middleVerticalGauge;

  @NonNull
  public final TextView raiseTrailerTextView;

  @NonNull
  public final VerticalGauge rightVerticalGauge;

  @NonNull
  public final Button screenshot;

  @NonNull
  public final TextView wdFrontGoalTextView;

  @NonNull
  public final TextView wdFrontTextView;

  /**
   * Required like the rest, so a layout without this debug container fails bind.
   */
  @NonNull
  public final LinearLayout wdLevelDebug;

  @NonNull
  public final TextView wdRearGoalTextView;

  @NonNull
  public final TextView wdRearTextView;

  @NonNull
  public final TextView wdTrailerGoalTextView;

  @NonNull
  public final TextView wdTrailerTextView;

  @NonNull
  public final TextView wdVerticalFrontLabel;

  @NonNull
  public final TextView wdVerticalRearLabel;

  @NonNull
  public final TextView wdVerticalTrailerLabel;

  /**
   * Reached only from bind, with every argument already checked for null. Several arguments share
   * a type, such as three VerticalGauges and eleven TextViews, so swapping two of them compiles
   * but wires the wrong field.
   */
  private WdLevelVehicleViewBinding(@NonNull ConstraintLayout rootView, @NonNull View bgimageView,
      @NonNull GaugeChanger gaugeChanger, @NonNull ImageView hitchConfigurationImageView,
      @NonNull VerticalGauge leftVerticalGauge, @NonNull VerticalGauge middleVerticalGauge,
      @NonNull TextView raiseTrailerTextView, @NonNull VerticalGauge rightVerticalGauge,
      @NonNull Button screenshot, @NonNull TextView wdFrontGoalTextView,
      @NonNull TextView wdFrontTextView, @NonNull LinearLayout wdLevelDebug,
      @NonNull TextView wdRearGoalTextView, @NonNull TextView wdRearTextView,
      @NonNull TextView wdTrailerGoalTextView, @NonNull TextView wdTrailerTextView,
      @NonNull TextView wdVerticalFrontLabel, @NonNull TextView wdVerticalRearLabel,
      @NonNull TextView wdVerticalTrailerLabel) {
    this.rootView = rootView;
    this.bgimageView = bgimageView;
    this.gaugeChanger = gaugeChanger;
    this.hitchConfigurationImageView = hitchConfigurationImageView;
    this.leftVerticalGauge = leftVerticalGauge;
    this.middleVerticalGauge = middleVerticalGauge;
    this.raiseTrailerTextView = raiseTrailerTextView;
    this.rightVerticalGauge = rightVerticalGauge;
    this.screenshot = screenshot;
    this.wdFrontGoalTextView = wdFrontGoalTextView;
    this.wdFrontTextView = wdFrontTextView;
    this.wdLevelDebug = wdLevelDebug;
    this.wdRearGoalTextView = wdRearGoalTextView;
    this.wdRearTextView = wdRearTextView;
    this.wdTrailerGoalTextView = wdTrailerGoalTextView;
    this.wdTrailerTextView = wdTrailerTextView;
    this.wdVerticalFrontLabel = wdVerticalFrontLabel;
    this.wdVerticalRearLabel = wdVerticalRearLabel;
    this.wdVerticalTrailerLabel = wdVerticalTrailerLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the view passed to bind, which is the inflated root when the binding came from
    // inflate.
    return rootView;
  }

  @NonNull
  public static WdLevelVehicleViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root's layout params from the layout file are not applied until the caller
    // adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WdLevelVehicleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed to the inflater, so it returns root itself. parent only shapes the
    // root's layout params, and attaching happens below.
    View root = inflater.inflate(R.layout.wd_level_vehicle_view, parent, false);
    // parent.addView runs only on this path, so a true attachToParent with a null parent throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so a missing id throws after root has already joined parent.
    return bind(root);
  }

  @NonNull
  public static WdLevelVehicleViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // Lookup order follows the id names alphabetically, starting with bgimageView. A layout
      // missing both screenshot and wdRearTextView reports screenshot.
      id = R.id.bgimageView;
      View bgimageView = ViewBindings.findChildViewById(rootView, id);
      if (bgimageView == null) {
        break missingId;
      }

      id = R.id.gaugeChanger;
      // The generic lookup casts to GaugeChanger on assignment; a view with this id but a
      // different class throws ClassCastException instead of the missing-view error.
      GaugeChanger gaugeChanger = ViewBindings.findChildViewById(rootView, id);
      if (gaugeChanger == null) {
        break missingId;
      }

      id = R.id.hitchConfigurationImageView;
      ImageView hitchConfigurationImageView = ViewBindings.findChildViewById(rootView, id);
      if (hitchConfigurationImageView == null) {
        break missingId;
      }

      id = R.id.leftVerticalGauge;
      VerticalGauge leftVerticalGauge = ViewBindings.findChildViewById(rootView, id);
      if (leftVerticalGauge == null) {
        break missingId;
      }

      id = R.id.middleVerticalGauge;
      VerticalGauge middleVerticalGauge = ViewBindings.findChildViewById(rootView, id);
      if (middleVerticalGauge == null) {
        break missingId;
      }

      // raiseTrailerTextView sorts between middleVerticalGauge and rightVerticalGauge, so the
      // three gauges are not looked up consecutively.
      id = R.id.raiseTrailerTextView;
      TextView raiseTrailerTextView = ViewBindings.findChildViewById(rootView, id);
      if (raiseTrailerTextView == null) {
        break missingId;
      }

      id = R.id.rightVerticalGauge;
      VerticalGauge rightVerticalGauge = ViewBindings.findChildViewById(rootView, id);
      if (rightVerticalGauge == null) {
        break missingId;
      }

      id = R.id.screenshot;
      Button screenshot = ViewBindings.findChildViewById(rootView, id);
      if (screenshot == null) {
        break missingId;
      }

      id = R.id.wdFrontGoalTextView;
      TextView wdFrontGoalTextView = ViewBindings.findChildViewById(rootView, id);
      if (wdFrontGoalTextView == null) {
        break missingId;
      }

      id = R.id.wdFrontTextView;
      TextView wdFrontTextView = ViewBindings.findChildViewById(rootView, id);
      if (wdFrontTextView == null) {
        break missingId;
      }

      id = R.id.wdLevelDebug;
      LinearLayout wdLevelDebug = ViewBindings.findChildViewById(rootView, id);
      if (wdLevelDebug == null) {
        break missingId;
      }

      id = R.id.wdRearGoalTextView;
      TextView wdRearGoalTextView = ViewBindings.findChildViewById(rootView, id);
      if (wdRearGoalTextView == null) {
        break missingId;
      }

      id = R.id.wdRearTextView;
      TextView wdRearTextView = ViewBindings.findChildViewById(rootView, id);
      if (wdRearTextView == null) {
        break missingId;
      }

      id = R.id.wdTrailerGoalTextView;
      TextView wdTrailerGoalTextView = ViewBindings.findChildViewById(rootView, id);
      if (wdTrailerGoalTextView == null) {
        break missingId;
      }

      id = R.id.wdTrailerTextView;
      TextView wdTrailerTextView = ViewBindings.findChildViewById(rootView, id);
      if (wdTrailerTextView == null) {
        break missingId;
      }

      id = R.id.wdVerticalFrontLabel;
      TextView wdVerticalFrontLabel = ViewBindings.findChildViewById(rootView, id);
      if (wdVerticalFrontLabel == null) {
        break missingId;
      }

      id = R.id.wdVerticalRearLabel;
      TextView wdVerticalRearLabel = ViewBindings.findChildViewById(rootView, id);
      if (wdVerticalRearLabel == null) {
        break missingId;
      }

      id = R.id.wdVerticalTrailerLabel;
      TextView wdVerticalTrailerLabel = ViewBindings.findChildViewById(rootView, id);
      if (wdVerticalTrailerLabel == null) {
        break missingId;
      }

      // The root is cast only after all nineteen lookups succeed, so a root that is not a
      // ConstraintLayout passes every check and then throws ClassCastException here.
      return new WdLevelVehicleViewBinding((ConstraintLayout) rootView, bgimageView, gaugeChanger,
          hitchConfigurationImageView, leftVerticalGauge, middleVerticalGauge, raiseTrailerTextView,
          rightVerticalGauge, screenshot, wdFrontGoalTextView, wdFrontTextView, wdLevelDebug,
          wdRearGoalTextView, wdRearTextView, wdTrailerGoalTextView, wdTrailerTextView,
          wdVerticalFrontLabel, wdVerticalRearLabel, wdVerticalTrailerLabel);
    }
    // The integer id becomes its full resource name, giving a message that names the absent view.
    // Throwing keeps the NonNull contract of bind and inflate.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
