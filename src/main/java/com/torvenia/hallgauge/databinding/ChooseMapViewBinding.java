/*
 * Holds typed references to the views of the choose_map_view layout, so callers need no repeated
 * id lookups. Both inflate overloads inflate that layout and hand the resulting root to bind. bind
 * finds the ten child views by id in a fixed order and passes them, with the root, to the private
 * constructor. If any id is absent, bind throws a NullPointerException naming that id instead of
 * returning a partial object. The root must be a ConstraintLayout, and it is stored twice: as the
 * private root and as the public chooseMapView field.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvenia.hallgauge.R;

public final class ChooseMapViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same object as rootView, since bind assigns the cast root to both, so a property
   * change made through one shows through the other.
   */
  @NonNull
  public final ConstraintLayout chooseMapView;

  @NonNull
  public final LinearLayout chooseMapViewButtons;

  @NonNull
  public final View grayBox;

  @NonNull
  public final ImageView levelBadImage;

  @NonNull
  public final ImageView levelGoodImage;

  @NonNull
  public final Button setLevelButton;

  @NonNull
  public final Group setLevelGroup;

  @NonNull
  public final TextView setLevelInstructionText;

  @NonNull
  public final Group setTransmissionGroup;

  @NonNull
  public final TextView setTransmissionText;

  @NonNull
  public final TextView whenLevelInstructionText;

  /**
   * Private, so every instance comes from bind and is created only after all ten lookups have
   * succeeded.
   */
  private ChooseMapViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout chooseMapView, @NonNull LinearLayout chooseMapViewButtons,
      @NonNull View grayBox, @NonNull ImageView levelBadImage, @NonNull ImageView levelGoodImage,
      @NonNull Button setLevelButton, @NonNull Group setLevelGroup,
      @NonNull TextView setLevelInstructionText, @NonNull Group setTransmissionGroup,
      @NonNull TextView setTransmissionText, @NonNull TextView whenLevelInstructionText) {
    this.rootView = rootView;
    this.chooseMapView = chooseMapView;
    this.chooseMapViewButtons = chooseMapViewButtons;
    this.grayBox = grayBox;
    this.levelBadImage = levelBadImage;
    this.levelGoodImage = levelGoodImage;
    this.setLevelButton = setLevelButton;
    this.setLevelGroup = setLevelGroup;
    this.setLevelInstructionText = setLevelInstructionText;
    this.setTransmissionGroup = setTransmissionGroup;
    this.setTransmissionText = setTransmissionText;
    this.whenLevelInstructionText = whenLevelInstructionText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for a standalone view: it passes a null parent and false, so nothing is attached and
   * the caller must add getRoot to a hierarchy.
   */
  @NonNull
  public static ChooseMapViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChooseMapViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for it, but attaching is left
    // false and done by hand below, so the new root, not the parent, is what bind receives.
    View root = inflater.inflate(R.layout.choose_map_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChooseMapViewBinding bind(@NonNull View rootView) {
    // A root that is not a ConstraintLayout fails here with ClassCastException before any lookup;
    // this field needs no lookup because it is the root itself.
    ConstraintLayout chooseMapView = (ConstraintLayout) rootView;
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // ViewBindings.findChildViewById searches only below the root, so a view with this id
      // elsewhere in the window is not picked up.
      id = R.id.choose_map_view_buttons;
      LinearLayout chooseMapViewButtons = ViewBindings.findChildViewById(rootView, id);
      if (chooseMapViewButtons == null) {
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

      id = R.id.set_level_button;
      Button setLevelButton = ViewBindings.findChildViewById(rootView, id);
      if (setLevelButton == null) {
        break missingId;
      }

      id = R.id.set_level_group;
      Group setLevelGroup = ViewBindings.findChildViewById(rootView, id);
      if (setLevelGroup == null) {
        break missingId;
      }

      id = R.id.setLevelInstructionText;
      TextView setLevelInstructionText = ViewBindings.findChildViewById(rootView, id);
      if (setLevelInstructionText == null) {
        break missingId;
      }

      id = R.id.set_transmission_group;
      Group setTransmissionGroup = ViewBindings.findChildViewById(rootView, id);
      if (setTransmissionGroup == null) {
        break missingId;
      }

      id = R.id.setTransmissionText;
      TextView setTransmissionText = ViewBindings.findChildViewById(rootView, id);
      if (setTransmissionText == null) {
        break missingId;
      }

      id = R.id.whenLevelInstructionText;
      TextView whenLevelInstructionText = ViewBindings.findChildViewById(rootView, id);
      if (whenLevelInstructionText == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned non-null views, so every @NonNull field is
      // filled.
      return new ChooseMapViewBinding((ConstraintLayout) rootView, chooseMapView,
          chooseMapViewButtons, grayBox, levelBadImage, levelGoodImage, setLevelButton,
          setLevelGroup, setLevelInstructionText, setTransmissionGroup, setTransmissionText,
          whenLevelInstructionText);
    }
    // The numeric id is turned back into its resource name for the message. For example, if
    // choose_map_view_buttons is found but grayBox is not, the block breaks at grayBox and the
    // message names grayBox.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
