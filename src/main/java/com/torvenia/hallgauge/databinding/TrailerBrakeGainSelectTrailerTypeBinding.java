/*
 * Gives callers typed, non-null references to the views of the trailer type selection layout, in
 * place of repeated id lookups. An instance comes either from inflate, which inflates the layout
 * and passes its root to bind, or from bind called on a root that is already inflated. bind finds
 * all twenty-one child views in a fixed order and only then builds the object through the private
 * constructor, so each field is set once and is never null. If any id is missing, bind throws
 * instead of returning a partly filled binding, and the root must be a ConstraintLayout.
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

public final class TrailerBrakeGainSelectTrailerTypeBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which narrows the ViewBinding return type to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Field names follow their R.id names, except that snake_case ids become camelCase fields, such
   * as bumper_tow_button becoming bumperTowButton.
   */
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
  public final Button bumperTowButton;

  /**
   * Each of the two choice buttons, bumper tow and gooseneck, has its own container and border
   * layout with separate ids, and bind requires all three for each button.
   */
  @NonNull
  public final ConstraintLayout bumperTowButtonContainer;

  @NonNull
  public final ConstraintLayout bumperTowButtonContainerBorder;

  @NonNull
  public final Button continueButton;

  /**
   * debugLayout is a required lookup like the others, so a layout without this id fails bind even
   * though nothing else here refers to it.
   */
  @NonNull
  public final LinearLayout debugLayout;

  @NonNull
  public final ImageView fifthWheelImage;

  @NonNull
  public final TextView fifthWheelText;

  @NonNull
  public final Button gooseneckButton;

  @NonNull
  public final ConstraintLayout gooseneckButtonContainer;

  @NonNull
  public final ConstraintLayout gooseneckButtonContainerBorder;

  @NonNull
  public final ConstraintLayout mainBox;

  @NonNull
  public final Button printMassButton;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView trailerImage;

  @NonNull
  public final TextView trailerText;

  /**
   * Private, so an instance can only come from bind, which passes views it has already checked for
   * null. The constructor does no checking and stores the arguments by position. Many arguments
   * share a type, so swapping two TextViews still compiles but wires the wrong fields.
   */
  private TrailerBrakeGainSelectTrailerTypeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView CalWeightGCW, @NonNull TextView CalWeightGTW, @NonNull TextView FifthWheel,
      @NonNull TextView GainOptimum, @NonNull TextView GainOptimumCal, @NonNull TextView WeightGTW,
      @NonNull Button bumperTowButton, @NonNull ConstraintLayout bumperTowButtonContainer,
      @NonNull ConstraintLayout bumperTowButtonContainerBorder, @NonNull Button continueButton,
      @NonNull LinearLayout debugLayout, @NonNull ImageView fifthWheelImage,
      @NonNull TextView fifthWheelText, @NonNull Button gooseneckButton,
      @NonNull ConstraintLayout gooseneckButtonContainer,
      @NonNull ConstraintLayout gooseneckButtonContainerBorder, @NonNull ConstraintLayout mainBox,
      @NonNull Button printMassButton, @NonNull TextView title, @NonNull ImageView trailerImage,
      @NonNull TextView trailerText) {
    this.rootView = rootView;
    this.CalWeightGCW = CalWeightGCW;
    this.CalWeightGTW = CalWeightGTW;
    this.FifthWheel = FifthWheel;
    this.GainOptimum = GainOptimum;
    this.GainOptimumCal = GainOptimumCal;
    this.WeightGTW = WeightGTW;
    this.bumperTowButton = bumperTowButton;
    this.bumperTowButtonContainer = bumperTowButtonContainer;
    this.bumperTowButtonContainerBorder = bumperTowButtonContainerBorder;
    this.continueButton = continueButton;
    this.debugLayout = debugLayout;
    this.fifthWheelImage = fifthWheelImage;
    this.fifthWheelText = fifthWheelText;
    this.gooseneckButton = gooseneckButton;
    this.gooseneckButtonContainer = gooseneckButtonContainer;
    this.gooseneckButtonContainerBorder = gooseneckButtonContainerBorder;
    this.mainBox = mainBox;
    this.printMassButton = printMassButton;
    this.title = title;
    this.trailerImage = trailerImage;
    this.trailerText = trailerText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TrailerBrakeGainSelectTrailerTypeBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent and no attaching, the root gets no layout params from a parent, and the
    // caller must add it to a view hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrailerBrakeGainSelectTrailerTypeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false for attaching. The parent still lets LayoutInflater build
    // layout params for the root that fit the parent's type. Passing true would make inflate
    // return the parent, and bind would then search the wrong view.
    View root = inflater.inflate(R.layout.trailer_brake_gain_select_trailer_type, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it; a null
    // parent here throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after addView, so a missing id throws after root has already been added to
    // parent.
    return bind(root);
  }

  @NonNull
  public static TrailerBrakeGainSelectTrailerTypeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Each failed lookup breaks to the single error path below with id still holding that lookup's
    // id; reaching the return inside the block means all twenty-one views were found.
    missingId: {
      // Lookups run in id-name order, uppercase names before lowercase, and each one sets id
      // before it searches. For example, if both CalWeightGCW and title are absent, the error
      // names CalWeightGCW, because the search stops at the first miss.
      id = R.id.CalWeightGCW;
      // findChildViewById is generic, so this assignment casts the found view to TextView; a view
      // with this id but an unrelated class throws ClassCastException here rather than the
      // missing-view error.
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

      id = R.id.bumper_tow_button;
      Button bumperTowButton = ViewBindings.findChildViewById(rootView, id);
      if (bumperTowButton == null) {
        break missingId;
      }

      id = R.id.bumper_tow_button_container;
      ConstraintLayout bumperTowButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (bumperTowButtonContainer == null) {
        break missingId;
      }

      id = R.id.bumper_tow_button_container_border;
      ConstraintLayout bumperTowButtonContainerBorder = ViewBindings.findChildViewById(rootView, id);
      if (bumperTowButtonContainerBorder == null) {
        break missingId;
      }

      id = R.id.continue_button;
      Button continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.debugLayout;
      LinearLayout debugLayout = ViewBindings.findChildViewById(rootView, id);
      if (debugLayout == null) {
        break missingId;
      }

      id = R.id.fifth_wheel_image;
      ImageView fifthWheelImage = ViewBindings.findChildViewById(rootView, id);
      if (fifthWheelImage == null) {
        break missingId;
      }

      id = R.id.fifth_wheel_text;
      TextView fifthWheelText = ViewBindings.findChildViewById(rootView, id);
      if (fifthWheelText == null) {
        break missingId;
      }

      id = R.id.gooseneck_button;
      Button gooseneckButton = ViewBindings.findChildViewById(rootView, id);
      if (gooseneckButton == null) {
        break missingId;
      }

      id = R.id.gooseneck_button_container;
      ConstraintLayout gooseneckButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (gooseneckButtonContainer == null) {
        break missingId;
      }

      id = R.id.gooseneck_button_container_border;
      ConstraintLayout gooseneckButtonContainerBorder = ViewBindings.findChildViewById(rootView, id);
      if (gooseneckButtonContainerBorder == null) {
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

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.trailer_image;
      ImageView trailerImage = ViewBindings.findChildViewById(rootView, id);
      if (trailerImage == null) {
        break missingId;
      }

      id = R.id.trailer_text;
      TextView trailerText = ViewBindings.findChildViewById(rootView, id);
      if (trailerText == null) {
        break missingId;
      }

      // The cast of the root runs only after every lookup succeeds, so a root that is not a
      // ConstraintLayout passes all checks and then throws ClassCastException.
      return new TrailerBrakeGainSelectTrailerTypeBinding((ConstraintLayout) rootView, CalWeightGCW,
          CalWeightGTW, FifthWheel, GainOptimum, GainOptimumCal, WeightGTW, bumperTowButton,
          bumperTowButtonContainer, bumperTowButtonContainerBorder, continueButton, debugLayout,
          fifthWheelImage, fifthWheelText, gooseneckButton, gooseneckButtonContainer,
          gooseneckButtonContainerBorder, mainBox, printMassButton, title, trailerImage,
          trailerText);
    }
    // getResourceName turns the integer id into its full name in package:type/entry form, so the
    // message names the view, such as one ending in id/title, rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, instead of returning null, keeps the NonNull contract that callers of bind
    // and inflate rely on.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
