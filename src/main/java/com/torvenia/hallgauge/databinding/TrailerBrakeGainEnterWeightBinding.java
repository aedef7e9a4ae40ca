/*
 * Inflates the trailer_brake_gain_enter_weight layout and holds typed references to eighteen of
 * its views plus the root ConstraintLayout. The single-argument inflate delegates to the
 * three-argument one, which inflates and optionally attaches the root, then hands it to bind. bind
 * checks each required id in turn and builds the immutable binding only when every one is present;
 * the first absent id is reported through a NullPointerException. This layout has two text-entry
 * fields, two entry containers and two images, all required.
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

/**
 * A ViewBinding whose getRoot returns the ConstraintLayout top of the enter-weight layout; all
 * view fields are public, final and non-null once an instance exists.
 */
public final class TrailerBrakeGainEnterWeightBinding implements ViewBinding {
  /**
   * Set once in the constructor; its static type is ConstraintLayout because bind casts the root
   * to that type before constructing.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView CalWeightGCW;

  @NonNull
  public final TextView CalWeightGTW;

  @NonNull
  public final TextView FifthWheel;

  @NonNull
  public final TextView GainOptimum;

  @NonNull
  public final TextView GainOptimumCal;

  @NonNull
  public final TextView WeightGTW;

  @NonNull
  public final LinearLayout debugLayout;

  /**
   * One of two EditText fields here, bound to enter_combined_weight; the other,
   * enterTrailerWeight, has its own id, so input is read from whichever field the caller needs and
   * the two never share a view.
   */
  @NonNull
  public final EditText enterCombinedWeight;

  @NonNull
  public final TextView enterCombinedWeightLabel;

  /**
   * Bound to enter_trailer_weight; bind fails if this field is absent even when
   * enter_combined_weight is present, so the layout must contain both.
   */
  @NonNull
  public final EditText enterTrailerWeight;

  @NonNull
  public final TextView enterTrailerWeightLabel;

  @NonNull
  public final Button enterWeightSubmitButton;

  @NonNull
  public final ConstraintLayout entryBox;

  /**
   * A second container with its own id entryBox2, checked separately from entryBox; each must
   * exist in the layout for bind to succeed.
   */
  @NonNull
  public final ConstraintLayout entryBox2;

  /**
   * Both hitchedTrailerImage and unhitchedTrailerImage are required, so the layout must define
   * both image views even if only one is visible at a time.
   */
  @NonNull
  public final ImageView hitchedTrailerImage;

  @NonNull
  public final ConstraintLayout mainBox;

  @NonNull
  public final Button printMassButton;

  @NonNull
  public final ImageView unhitchedTrailerImage;

  /**
   * Private; the only route to an instance is bind, which passes its eighteen found views in this
   * parameter order plus the cast root.
   */
  private TrailerBrakeGainEnterWeightBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView CalWeightGCW, @NonNull TextView CalWeightGTW, @NonNull TextView FifthWheel,
      @NonNull TextView GainOptimum, @NonNull TextView GainOptimumCal,
      @NonNull TextView WeightGTW, @NonNull LinearLayout debugLayout,
      @NonNull EditText enterCombinedWeight, @NonNull TextView enterCombinedWeightLabel,
      @NonNull EditText enterTrailerWeight, @NonNull TextView enterTrailerWeightLabel,
      @NonNull Button enterWeightSubmitButton, @NonNull ConstraintLayout entryBox,
      @NonNull ConstraintLayout entryBox2, @NonNull ImageView hitchedTrailerImage,
      @NonNull ConstraintLayout mainBox, @NonNull Button printMassButton,
      @NonNull ImageView unhitchedTrailerImage) {
    this.rootView = rootView;
    this.CalWeightGCW = CalWeightGCW;
    this.CalWeightGTW = CalWeightGTW;
    this.FifthWheel = FifthWheel;
    this.GainOptimum = GainOptimum;
    this.GainOptimumCal = GainOptimumCal;
    this.WeightGTW = WeightGTW;
    this.debugLayout = debugLayout;
    this.enterCombinedWeight = enterCombinedWeight;
    this.enterCombinedWeightLabel = enterCombinedWeightLabel;
    this.enterTrailerWeight = enterTrailerWeight;
    this.enterTrailerWeightLabel = enterTrailerWeightLabel;
    this.enterWeightSubmitButton = enterWeightSubmitButton;
    this.entryBox = entryBox;
    this.entryBox2 = entryBox2;
    this.hitchedTrailerImage = hitchedTrailerImage;
    this.mainBox = mainBox;
    this.printMassButton = printMassButton;
    this.unhitchedTrailerImage = unhitchedTrailerImage;
  }

  /**
   * Hands back the root stored at construction; no lookup or inflation happens here, so repeated
   * calls return the same view.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as calling the three-argument inflate with a null parent and no attach, leaving the
   * caller to place the returned root.
   */
  @NonNull
  public static TrailerBrakeGainEnterWeightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrailerBrakeGainEnterWeightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false so the returned view is the layout root that bind
    // needs, not the parent group.
    View root = inflater.inflate(R.layout.trailer_brake_gain_enter_weight, parent, false);
    // Attaching happens only after inflation; asking to attach while passing a null parent throws
    // NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attach; a missing view therefore throws with the root already in
    // the parent.
    return bind(root);
  }

  /**
   * Accepts any view, but succeeds only if every required id is found beneath it and the view
   * itself is a ConstraintLayout; otherwise an exception, never a partial binding.
   */
  @NonNull
  public static TrailerBrakeGainEnterWeightBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Breaking out of this labeled block skips the return and lands on the throw, with id holding
    // the last id tried, which is the one not found.
    missingId: {
      // Lookups run in declaration order and stop at the first miss, so with several ids absent
      // only the earliest in this sequence appears in the error.
      id = R.id.CalWeightGCW;
      TextView CalWeightGCW = ViewBindings.findChildViewById(rootView, id);
      if (CalWeightGCW == null) {
        break missingId;
      }

      id = R.id.CalWeightGTW;
      TextView CalWeightGTW = ViewBindings.findChildViewById(rootView, id);
      if (CalWeightGTW == null) {
        break missingId;
      }

      id = R.id.FifthWheel;
      TextView FifthWheel = ViewBindings.findChildViewById(rootView, id);
      if (FifthWheel == null) {
        break missingId;
      }

      id = R.id.GainOptimum;
      TextView GainOptimum = ViewBindings.findChildViewById(rootView, id);
      if (GainOptimum == null) {
        break missingId;
      }

      id = R.id.GainOptimumCal;
      TextView GainOptimumCal = ViewBindings.findChildViewById(rootView, id);
      if (GainOptimumCal == null) {
        break missingId;
      }

      id = R.id.WeightGTW;
      TextView WeightGTW = ViewBindings.findChildViewById(rootView, id);
      if (WeightGTW == null) {
        break missingId;
      }

      id = R.id.debugLayout;
      LinearLayout debugLayout = ViewBindings.findChildViewById(rootView, id);
      if (debugLayout == null) {
        break missingId;
      }

      id = R.id.enter_combined_weight;
      EditText enterCombinedWeight = ViewBindings.findChildViewById(rootView, id);
      if (enterCombinedWeight == null) {
        break missingId;
      }

      id = R.id.enter_combined_weight_label;
      TextView enterCombinedWeightLabel = ViewBindings.findChildViewById(rootView, id);
      if (enterCombinedWeightLabel == null) {
        break missingId;
      }

      id = R.id.enter_trailer_weight;
      EditText enterTrailerWeight = ViewBindings.findChildViewById(rootView, id);
      if (enterTrailerWeight == null) {
        break missingId;
      }

      id = R.id.enter_trailer_weight_label;
      TextView enterTrailerWeightLabel = ViewBindings.findChildViewById(rootView, id);
      if (enterTrailerWeightLabel == null) {
        break missingId;
      }

      // The only Button besides printMassButton; its absence stops the sequence here, and the
      // later container and image lookups are never attempted.
      id = R.id.enter_weight_submit_button;
      Button enterWeightSubmitButton = ViewBindings.findChildViewById(rootView, id);
      if (enterWeightSubmitButton == null) {
        break missingId;
      }

      id = R.id.entryBox;
      ConstraintLayout entryBox = ViewBindings.findChildViewById(rootView, id);
      if (entryBox == null) {
        break missingId;
      }

      id = R.id.entryBox2;
      ConstraintLayout entryBox2 = ViewBindings.findChildViewById(rootView, id);
      if (entryBox2 == null) {
        break missingId;
      }

      id = R.id.hitched_trailer_image;
      ImageView hitchedTrailerImage = ViewBindings.findChildViewById(rootView, id);
      if (hitchedTrailerImage == null) {
        break missingId;
      }

      id = R.id.mainBox;
      ConstraintLayout mainBox = ViewBindings.findChildViewById(rootView, id);
      if (mainBox == null) {
        break missingId;
      }

      id = R.id.printMassButton;
      Button printMassButton = ViewBindings.findChildViewById(rootView, id);
      if (printMassButton == null) {
        break missingId;
      }

      id = R.id.unhitched_trailer_image;
      ImageView unhitchedTrailerImage = ViewBindings.findChildViewById(rootView, id);
      if (unhitchedTrailerImage == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups returned non-null; the cast to ConstraintLayout can
      // still fail with ClassCastException if the root is another type.
      return new TrailerBrakeGainEnterWeightBinding((ConstraintLayout) rootView, CalWeightGCW,
          CalWeightGTW, FifthWheel, GainOptimum, GainOptimumCal, WeightGTW, debugLayout,
          enterCombinedWeight, enterCombinedWeightLabel, enterTrailerWeight,
          enterTrailerWeightLabel, enterWeightSubmitButton, entryBox, entryBox2, hitchedTrailerImage,
          mainBox, printMassButton, unhitchedTrailerImage);
    }
    // Resolves the failing id to its resource entry name, for example package:id/entryBox2, so the
    // exception text identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is thrown rather than returning null, so callers of bind and inflate
    // never receive a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
