/*
 * Wraps an inflated pin_weight_instruction_view tree and exposes its eight required child views as
 * final fields, each typed to match the layout. An instance comes either from inflate, which
 * builds the tree from the layout resource and then hands it to bind, or from bind called directly
 * on a tree the caller already holds. bind looks up each child by id in a fixed order and
 * constructs the object only after all of them are found. As a result, an existing instance never
 * has a null view field, and a missing id ends in an exception instead.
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

public final class PinWeightInstructionViewBinding implements ViewBinding {
  /**
   * The layout's top-level view, returned by getRoot; bind casts the root to ConstraintLayout, so
   * the layout must have one at its top.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView couplerTextView;

  /**
   * Bound from the id engine_stop, so search the layout for engine_stop rather than for this
   * camel-case field name.
   */
  @NonNull
  public final TextView engineStop;

  @NonNull
  public final ImageView gooseNeckImageView;

  @NonNull
  public final TextView kingpinTextView;

  @NonNull
  public final ImageView payloadScaleGaugeImageView;

  @NonNull
  public final ImageView payloadScaleNeedleImageView;

  @NonNull
  public final Button pinWeightReadyButton;

  @NonNull
  public final LinearLayout textLinearLayout;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private PinWeightInstructionViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView couplerTextView, @NonNull TextView engineStop,
      @NonNull ImageView gooseNeckImageView, @NonNull TextView kingpinTextView,
      @NonNull ImageView payloadScaleGaugeImageView, @NonNull ImageView payloadScaleNeedleImageView,
      @NonNull Button pinWeightReadyButton, @NonNull LinearLayout textLinearLayout) {
    this.rootView = rootView;
    this.couplerTextView = couplerTextView;
    this.engineStop = engineStop;
    this.gooseNeckImageView = gooseNeckImageView;
    this.kingpinTextView = kingpinTextView;
    this.payloadScaleGaugeImageView = payloadScaleGaugeImageView;
    this.payloadScaleNeedleImageView = payloadScaleNeedleImageView;
    this.pinWeightReadyButton = pinWeightReadyButton;
    this.textLinearLayout = textLinearLayout;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PinWeightInstructionViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no parent-derived layout parameters and stays detached
    // until the caller adds getRoot() somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PinWeightInstructionViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent with attach off so the root receives layout parameters suited to
    // that parent, while attaching stays under this method's control; with attachToParent true the
    // parent must be non-null for addView below.
    View root = inflater.inflate(R.layout.pin_weight_instruction_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The same root is bound whether or not it was attached.
    return bind(root);
  }

  @NonNull
  public static PinWeightInstructionViewBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before its lookup, so breaking out leaves id holding the first id
    // that was not found, and the ids after it are never checked.
    missingId: {
      id = R.id.couplerTextView;
      // findChildViewById is generic, so the found view is cast to the declared type; a view with
      // this id but an unrelated class raises ClassCastException here instead of being skipped.
      TextView couplerTextView = ViewBindings.findChildViewById(rootView, id);
      if (couplerTextView == null) {
        break missingId;
      }

      id = R.id.engine_stop;
      TextView engineStop = ViewBindings.findChildViewById(rootView, id);
      if (engineStop == null) {
        break missingId;
      }

      id = R.id.gooseNeckImageView;
      ImageView gooseNeckImageView = ViewBindings.findChildViewById(rootView, id);
      if (gooseNeckImageView == null) {
        break missingId;
      }

      id = R.id.kingpinTextView;
      TextView kingpinTextView = ViewBindings.findChildViewById(rootView, id);
      if (kingpinTextView == null) {
        break missingId;
      }

      id = R.id.payloadScaleGaugeImageView;
      ImageView payloadScaleGaugeImageView = ViewBindings.findChildViewById(rootView, id);
      if (payloadScaleGaugeImageView == null) {
        break missingId;
      }

      id = R.id.payloadScaleNeedleImageView;
      ImageView payloadScaleNeedleImageView = ViewBindings.findChildViewById(rootView, id);
      if (payloadScaleNeedleImageView == null) {
        break missingId;
      }

      id = R.id.pinWeightReadyButton;
      Button pinWeightReadyButton = ViewBindings.findChildViewById(rootView, id);
      if (pinWeightReadyButton == null) {
        break missingId;
      }

      id = R.id.textLinearLayout;
      LinearLayout textLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (textLinearLayout == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the cast requires the root itself to be a
      // ConstraintLayout.
      return new PinWeightInstructionViewBinding((ConstraintLayout) rootView, couplerTextView,
          engineStop, gooseNeckImageView, kingpinTextView, payloadScaleGaugeImageView,
          payloadScaleNeedleImageView, pinWeightReadyButton, textLinearLayout);
    }
    // Example: if kingpinTextView is absent but the three views before it exist, id is
    // R.id.kingpinTextView here, and the message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
