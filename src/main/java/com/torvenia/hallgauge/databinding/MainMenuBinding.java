/*
 * Binds the main_menu layout, a FrameLayout root holding a debug button, a settings image button
 * and several LinearLayout entries, into one object. inflate creates the layout and passes its
 * root to bind, which fills each field by ID lookup in a fixed order. The first ID not found
 * aborts with a NullPointerException naming it, so a returned instance has every field set. One
 * field, mainMenuLayout, is the root itself rather than a looked-up child.
 */
package com.torvenia.hallgauge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvenia.hallgauge.R;

public final class MainMenuBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button mainMenuDebugButton;

  /**
   * Same object as rootView: the layout root is stored here by cast, not found by ID lookup.
   */
  @NonNull
  public final FrameLayout mainMenuLayout;

  @NonNull
  public final LinearLayout menuLayout;

  @NonNull
  public final LinearLayout more;

  @NonNull
  public final LinearLayout payload;

  @NonNull
  public final LinearLayout pinWeight;

  @NonNull
  public final ImageButton settingsButton;

  @NonNull
  public final LinearLayout tongueWeight;

  @NonNull
  public final LinearLayout trailerBrakeGain;

  @NonNull
  public final LinearLayout weighButton;

  @NonNull
  public final LinearLayout weightDistribution;

  private MainMenuBinding(@NonNull FrameLayout rootView, @NonNull Button mainMenuDebugButton,
      @NonNull FrameLayout mainMenuLayout, @NonNull LinearLayout menuLayout,
      @NonNull LinearLayout more, @NonNull LinearLayout payload, @NonNull LinearLayout pinWeight,
      @NonNull ImageButton settingsButton, @NonNull LinearLayout tongueWeight,
      @NonNull LinearLayout trailerBrakeGain, @NonNull LinearLayout weighButton,
      @NonNull LinearLayout weightDistribution) {
    this.rootView = rootView;
    this.mainMenuDebugButton = mainMenuDebugButton;
    this.mainMenuLayout = mainMenuLayout;
    this.menuLayout = menuLayout;
    this.more = more;
    this.payload = payload;
    this.pinWeight = pinWeight;
    this.settingsButton = settingsButton;
    this.tongueWeight = tongueWeight;
    this.trailerBrakeGain = trailerBrakeGain;
    this.weighButton = weighButton;
    this.weightDistribution = weightDistribution;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root; when attachToParent is true it is
    // added by hand next, which requires a non-null parent.
    View root = inflater.inflate(R.layout.main_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainMenuBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so a break leaves it holding the ID that was not found for the
    // error message after the block.
    missingId: {
      id = R.id.mainMenuDebugButton;
      Button mainMenuDebugButton = ViewBindings.findChildViewById(rootView, id);
      if (mainMenuDebugButton == null) {
        break missingId;
      }

      // No ID lookup here: the root itself fills this field, so it is never reported missing, and
      // a root that is not a FrameLayout throws ClassCastException at this cast before the
      // remaining lookups run.
      FrameLayout mainMenuLayout = (FrameLayout) rootView;

      // The layout ID is menu_layout while the field is menuLayout, so search the layout files for
      // the underscored form.
      id = R.id.menu_layout;
      LinearLayout menuLayout = ViewBindings.findChildViewById(rootView, id);
      if (menuLayout == null) {
        break missingId;
      }

      id = R.id.more;
      LinearLayout more = ViewBindings.findChildViewById(rootView, id);
      if (more == null) {
        break missingId;
      }

      id = R.id.payload;
      LinearLayout payload = ViewBindings.findChildViewById(rootView, id);
      if (payload == null) {
        break missingId;
      }

      id = R.id.pinWeight;
      LinearLayout pinWeight = ViewBindings.findChildViewById(rootView, id);
      if (pinWeight == null) {
        break missingId;
      }

      id = R.id.settingsButton;
      ImageButton settingsButton = ViewBindings.findChildViewById(rootView, id);
      if (settingsButton == null) {
        break missingId;
      }

      id = R.id.tongueWeight;
      LinearLayout tongueWeight = ViewBindings.findChildViewById(rootView, id);
      if (tongueWeight == null) {
        break missingId;
      }

      id = R.id.trailerBrakeGain;
      LinearLayout trailerBrakeGain = ViewBindings.findChildViewById(rootView, id);
      if (trailerBrakeGain == null) {
        break missingId;
      }

      id = R.id.weighButton;
      LinearLayout weighButton = ViewBindings.findChildViewById(rootView, id);
      if (weighButton == null) {
        break missingId;
      }

      id = R.id.weightDistribution;
      LinearLayout weightDistribution = ViewBindings.findChildViewById(rootView, id);
      if (weightDistribution == null) {
        break missingId;
      }

      // The root goes in twice, once as rootView and once as mainMenuLayout, so both fields point
      // to the same view.
      return new MainMenuBinding((FrameLayout) rootView, mainMenuDebugButton, mainMenuLayout,
          menuLayout, more, payload, pinWeight, settingsButton, tongueWeight, trailerBrakeGain,
          weighButton, weightDistribution);
    }
    // getResourceName gives the package:type/name form of the stored ID, making the message
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
