/*
 * Wraps the tire pressure layout, exposing its root ConstraintLayout, a button, an image, two text
 * views and the pressure entry field as fields. Either inflate overload builds the tree and passes
 * it to bind. bind finds each child by ID in a fixed order and throws on the first one that is
 * absent, so a constructed binding holds five non-null children.
 */
package com.torvenia.hallgauge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvenia.hallgauge.R;

public final class TirePressureViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button continueMaxWeightButton;

  @NonNull
  public final ImageView levelGoodImage;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final EditText tirePressureEditText;

  /**
   * Private so that instances come only out of bind, with every view already found.
   */
  private TirePressureViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button continueMaxWeightButton, @NonNull ImageView levelGoodImage,
      @NonNull TextView textView, @NonNull TextView textView6,
      @NonNull EditText tirePressureEditText) {
    this.rootView = rootView;
    this.continueMaxWeightButton = continueMaxWeightButton;
    this.levelGoodImage = levelGoodImage;
    this.textView = textView;
    this.textView6 = textView6;
    this.tirePressureEditText = tirePressureEditText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TirePressureViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TirePressureViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind receives the layout's own root rather than the parent.
    // Attaching, if asked, happens on the next lines and needs a non-null parent.
    View root = inflater.inflate(R.layout.tire_pressure_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TirePressureViewBinding bind(@NonNull View rootView) {
    // On a break this still holds the ID that failed, because it is assigned just before each
    // lookup.
    int id;
    missingId: {
      id = R.id.continueMaxWeightButton;
      // The lookup's result type is taken from the variable. A view with this ID but of another
      // class therefore fails with ClassCastException at the assignment instead of returning null.
      Button continueMaxWeightButton = ViewBindings.findChildViewById(rootView, id);
      if (continueMaxWeightButton == null) {
        break missingId;
      }

      id = R.id.levelGoodImage;
      ImageView levelGoodImage = ViewBindings.findChildViewById(rootView, id);
      if (levelGoodImage == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textView6;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.tirePressureEditText;
      EditText tirePressureEditText = ViewBindings.findChildViewById(rootView, id);
      if (tirePressureEditText == null) {
        break missingId;
      }

      return new TirePressureViewBinding((ConstraintLayout) rootView, continueMaxWeightButton,
          levelGoodImage, textView, textView6, tirePressureEditText);
    }
    // Reached only through a break. The numeric ID becomes its resource name so the exception text
    // says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
