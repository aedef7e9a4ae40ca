/*
 * Binds the set_level_view layout to fifteen required child views plus a ConstraintLayout root,
 * all held in final public fields. inflate creates the tree from the layout resource and then
 * calls bind, and callers with an existing tree can call bind directly. bind searches for each id
 * in turn and stops at the first one it cannot find. It then throws a NullPointerException
 * carrying that id's resource name, so no partially filled binding is ever returned.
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

public final class SetLevelViewBinding implements ViewBinding {
  /**
   * Exposed through getRoot; the cast in bind requires the layout's top-level element to be a
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout debugAccelLayout;

  /**
   * Declared as plain View, so a view of any class with the grayBox id satisfies the lookup; no
   * narrower cast is applied.
   */
  @NonNull
  public final View grayBox;

  @NonNull
  public final ImageView levelBadImage;

  @NonNull
  public final ImageView levelGoodImage;

  @NonNull
  public final Button setLevelButton;

  @NonNull
  public final TextView setLevelInstructionText;

  @NonNull
  public final TextView shiftIntoNeutralInstructionsText;

  /**
   * Bound from the id shift_neutral_wheel; the field name is its camel-case form.
   */
  @NonNull
  public final ImageView shiftNeutralWheel;

  /**
   * Bound from textViewAccelx; together with the y and z fields these keep the lowercase axis
   * letter from their ids.
   */
  @NonNull
  public final TextView textViewAccelx;

  @NonNull
  public final TextView textViewAccely;

  @NonNull
  public final TextView textViewAccelz;

  /**
   * Bound from the id turn_engine_off, which is a different id from turnOffEngineInstructionText
   * despite the similar wording.
   */
  @NonNull
  public final ImageView turnEngineOff;

  @NonNull
  public final TextView turnOffEngineInstructionText;

  @NonNull
  public final TextView whenLevelInstructionText;

  /**
   * Bound from the id when_level_wheel.
   */
  @NonNull
  public final ImageView whenLevelWheel;

  /**
   * Takes the root and fifteen views in the same order as the fields are declared; bind is the
   * only caller.
   */
  private SetLevelViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout debugAccelLayout, @NonNull View grayBox,
      @NonNull ImageView levelBadImage, @NonNull ImageView levelGoodImage,
      @NonNull Button setLevelButton, @NonNull TextView setLevelInstructionText,
      @NonNull TextView shiftIntoNeutralInstructionsText, @NonNull ImageView shiftNeutralWheel,
      @NonNull TextView textViewAccelx, @NonNull TextView textViewAccely,
      @NonNull TextView textViewAccelz, @NonNull ImageView turnEngineOff,
      @NonNull TextView turnOffEngineInstructionText, @NonNull TextView whenLevelInstructionText,
      @NonNull ImageView whenLevelWheel) {
    this.rootView = rootView;
    this.debugAccelLayout = debugAccelLayout;
    this.grayBox = grayBox;
    this.levelBadImage = levelBadImage;
    this.levelGoodImage = levelGoodImage;
    this.setLevelButton = setLevelButton;
    this.setLevelInstructionText = setLevelInstructionText;
    this.shiftIntoNeutralInstructionsText = shiftIntoNeutralInstructionsText;
    this.shiftNeutralWheel = shiftNeutralWheel;
    this.textViewAccelx = textViewAccelx;
    this.textViewAccely = textViewAccely;
    this.textViewAccelz = textViewAccelz;
    this.turnEngineOff = turnEngineOff;
    this.turnOffEngineInstructionText = turnOffEngineInstructionText;
    this.whenLevelInstructionText = whenLevelInstructionText;
    this.whenLevelWheel = whenLevelWheel;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SetLevelViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached, which suits callers that attach it
    // themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SetLevelViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so that attaching happens only through the explicit addView below;
    // the parent is still used for layout parameters, and must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.set_level_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the optional attach and works the same either way.
    return bind(root);
  }

  @NonNull
  public static SetLevelViewBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its id before searching, so a break leaves id pointing at the first
    // missing view, and none of the later lookups run.
    missingId: {
      id = R.id.debugAccelLayout;
      // The generic lookup casts to the declared type, so a child with this id that is not a
      // LinearLayout raises ClassCastException rather than counting as missing.
      LinearLayout debugAccelLayout = ViewBindings.findChildViewById(rootView, id);
      if (debugAccelLayout == null) {
        break missingId;
      }

      id = R.id.grayBox;
      View grayBox = ViewBindings.findChildViewById(rootView, id);
      if (grayBox == null) {
        break missingId;
      }

      id = R.id.levelBadImage;
      ImageView levelBadImage = ViewBindings.findChildViewById(rootView, id);
      if (levelBadImage == null) {
        break missingId;
      }

      id = R.id.levelGoodImage;
      ImageView levelGoodImage = ViewBindings.findChildViewById(rootView, id);
      if (levelGoodImage == null) {
        break missingId;
      }

      id = R.id.setLevelButton;
      Button setLevelButton = ViewBindings.findChildViewById(rootView, id);
      if (setLevelButton == null) {
        break missingId;
      }

      id = R.id.setLevelInstructionText;
      TextView setLevelInstructionText = ViewBindings.findChildViewById(rootView, id);
      if (setLevelInstructionText == null) {
        break missingId;
      }

      id = R.id.shiftIntoNeutralInstructionsText;
      TextView shiftIntoNeutralInstructionsText = ViewBindings.findChildViewById(rootView, id);
      if (shiftIntoNeutralInstructionsText == null) {
        break missingId;
      }

      id = R.id.shift_neutral_wheel;
      ImageView shiftNeutralWheel = ViewBindings.findChildViewById(rootView, id);
      if (shiftNeutralWheel == null) {
        break missingId;
      }

      id = R.id.textViewAccelx;
      TextView textViewAccelx = ViewBindings.findChildViewById(rootView, id);
      if (textViewAccelx == null) {
        break missingId;
      }

      id = R.id.textViewAccely;
      TextView textViewAccely = ViewBindings.findChildViewById(rootView, id);
      if (textViewAccely == null) {
        break missingId;
      }

      id = R.id.textViewAccelz;
      TextView textViewAccelz = ViewBindings.findChildViewById(rootView, id);
      if (textViewAccelz == null) {
        break missingId;
      }

      id = R.id.turn_engine_off;
      ImageView turnEngineOff = ViewBindings.findChildViewById(rootView, id);
      if (turnEngineOff == null) {
        break missingId;
      }

      id = R.id.turnOffEngineInstructionText;
      TextView turnOffEngineInstructionText = ViewBindings.findChildViewById(rootView, id);
      if (turnOffEngineInstructionText == null) {
        break missingId;
      }

      id = R.id.whenLevelInstructionText;
      TextView whenLevelInstructionText = ViewBindings.findChildViewById(rootView, id);
      if (whenLevelInstructionText == null) {
        break missingId;
      }

      id = R.id.when_level_wheel;
      ImageView whenLevelWheel = ViewBindings.findChildViewById(rootView, id);
      if (whenLevelWheel == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups found a view.
      return new SetLevelViewBinding((ConstraintLayout) rootView, debugAccelLayout, grayBox,
          levelBadImage, levelGoodImage, setLevelButton, setLevelInstructionText,
          shiftIntoNeutralInstructionsText, shiftNeutralWheel, textViewAccelx, textViewAccely,
          textViewAccelz, turnEngineOff, turnOffEngineInstructionText, whenLevelInstructionText,
          whenLevelWheel);
    }
    // Example: if only when_level_wheel is missing, the first fourteen lookups pass and the
    // message names when_level_wheel, the layout id, rather than the field whenLevelWheel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
