/*
 * Binds settings_view, whose ConstraintLayout root holds a ScrollView, a LinearLayout, a
 * FrameLayout and six Buttons, and exposes each as a final field. inflate creates the hierarchy
 * and passes its root to bind. bind looks up the children one by one in a fixed order and stops at
 * the first one missing, throwing a NullPointerException that names it. settingsConstraintLayout
 * is not looked up but taken from the root, so it and getRoot always return the same object.
 */
package com.torvenia.hallgauge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvenia.hallgauge.R;

public final class SettingsViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button aboutButton;

  @NonNull
  public final Button caliButton;

  @NonNull
  public final Button changeVehicleButton;

  @NonNull
  public final FrameLayout changeVehicleFrame;

  @NonNull
  public final Button helpButton;

  /**
   * Holds the same object as rootView; bind takes it from the root rather than finding it by id.
   */
  @NonNull
  public final ConstraintLayout settingsConstraintLayout;

  @NonNull
  public final LinearLayout settingsLinearLayout;

  @NonNull
  public final ScrollView settingsScrollView;

  @NonNull
  public final Button unitsButton;

  @NonNull
  public final Button userGuideButton;

  private SettingsViewBinding(@NonNull ConstraintLayout rootView, @NonNull Button aboutButton,
      @NonNull Button caliButton, @NonNull Button changeVehicleButton,
      @NonNull FrameLayout changeVehicleFrame, @NonNull Button helpButton,
      @NonNull ConstraintLayout settingsConstraintLayout,
      @NonNull LinearLayout settingsLinearLayout, @NonNull ScrollView settingsScrollView,
      @NonNull Button unitsButton, @NonNull Button userGuideButton) {
    this.rootView = rootView;
    this.aboutButton = aboutButton;
    this.caliButton = caliButton;
    this.changeVehicleButton = changeVehicleButton;
    this.changeVehicleFrame = changeVehicleFrame;
    this.helpButton = helpButton;
    this.settingsConstraintLayout = settingsConstraintLayout;
    this.settingsLinearLayout = settingsLinearLayout;
    this.settingsScrollView = settingsScrollView;
    this.unitsButton = unitsButton;
    this.userGuideButton = userGuideButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Typed as ConstraintLayout, narrowing the View return type declared by ViewBinding.
    return rootView;
  }

  @NonNull
  public static SettingsViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own ConstraintLayout root, which bind
    // casts; with true, LayoutInflater would return the parent instead.
    View root = inflater.inflate(R.layout.settings_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsViewBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to report the id that was not found.
    int id;
    // Lookups run AboutButton, CaliButton, ChangeVehicleButton, changeVehicleFrame, HelpButton,
    // settingsLinearLayout, settingsScrollView, unitsButton, userGuideButton. When several are
    // missing, the message names the earliest in that order, for example HelpButton before
    // unitsButton.
    missingId: {
      id = R.id.AboutButton;
      Button aboutButton = ViewBindings.findChildViewById(rootView, id);
      if (aboutButton == null) {
        break missingId;
      }

      id = R.id.CaliButton;
      Button caliButton = ViewBindings.findChildViewById(rootView, id);
      if (caliButton == null) {
        break missingId;
      }

      id = R.id.ChangeVehicleButton;
      Button changeVehicleButton = ViewBindings.findChildViewById(rootView, id);
      if (changeVehicleButton == null) {
        break missingId;
      }

      id = R.id.changeVehicleFrame;
      // The frame is bound as a FrameLayout; a view with this id of another class fails with a
      // ClassCastException.
      FrameLayout changeVehicleFrame = ViewBindings.findChildViewById(rootView, id);
      if (changeVehicleFrame == null) {
        break missingId;
      }

      id = R.id.HelpButton;
      Button helpButton = ViewBindings.findChildViewById(rootView, id);
      if (helpButton == null) {
        break missingId;
      }

      // findChildViewById searches only below the root and never matches the root itself, so the
      // root is used directly. id is not updated here because this step cannot report a missing
      // view, though the cast needs a ConstraintLayout root.
      ConstraintLayout settingsConstraintLayout = (ConstraintLayout) rootView;

      id = R.id.settingsLinearLayout;
      LinearLayout settingsLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (settingsLinearLayout == null) {
        break missingId;
      }

      id = R.id.settingsScrollView;
      ScrollView settingsScrollView = ViewBindings.findChildViewById(rootView, id);
      if (settingsScrollView == null) {
        break missingId;
      }

      id = R.id.unitsButton;
      Button unitsButton = ViewBindings.findChildViewById(rootView, id);
      if (unitsButton == null) {
        break missingId;
      }

      id = R.id.userGuideButton;
      Button userGuideButton = ViewBindings.findChildViewById(rootView, id);
      if (userGuideButton == null) {
        break missingId;
      }

      return new SettingsViewBinding((ConstraintLayout) rootView, aboutButton, caliButton,
          changeVehicleButton, changeVehicleFrame, helpButton, settingsConstraintLayout,
          settingsLinearLayout, settingsScrollView, unitsButton, userGuideButton);
    }
    // A missing unitsButton, for example, gives "Missing required view with ID:
    // com.torvenia.hallgauge:id/unitsButton".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
