/*
 * Binds settings_units_view, a LinearLayout root holding the Buttons KilogramsButton and
 * poundsButton. inflate creates the views and hands the root to bind. bind looks up
 * KilogramsButton first and poundsButton second, and throws a NullPointerException naming
 * whichever is absent before any binding is built.
 */
package com.torvenia.hallgauge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvenia.hallgauge.R;

public final class SettingsUnitsViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button kilogramsButton;

  @NonNull
  public final Button poundsButton;

  private SettingsUnitsViewBinding(@NonNull LinearLayout rootView,
      @NonNull Button kilogramsButton, @NonNull Button poundsButton) {
    this.rootView = rootView;
    this.kilogramsButton = kilogramsButton;
    this.poundsButton = poundsButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsUnitsViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsUnitsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the layout's own root to bind; the parent only supplies LayoutParams,
    // and attaching happens on the next lines.
    View root = inflater.inflate(R.layout.settings_units_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsUnitsViewBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to report the id that was not found.
    int id;
    missingId: {
      // The id is looked up as KilogramsButton, with a capital K, though the field holding the
      // result is kilogramsButton.
      id = R.id.KilogramsButton;
      Button kilogramsButton = ViewBindings.findChildViewById(rootView, id);
      if (kilogramsButton == null) {
        break missingId;
      }

      id = R.id.poundsButton;
      Button poundsButton = ViewBindings.findChildViewById(rootView, id);
      if (poundsButton == null) {
        break missingId;
      }

      // Reached only after both lookups succeed; the cast requires the layout root to be a
      // LinearLayout.
      return new SettingsUnitsViewBinding((LinearLayout) rootView, kilogramsButton, poundsButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
