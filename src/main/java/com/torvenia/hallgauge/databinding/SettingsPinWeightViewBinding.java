/*
 * Inflates or wraps the settings_pin_weight_view layout and keeps typed references to its
 * LinearLayout root and four Buttons, so callers need no findViewById calls of their own. Both
 * inflate overloads lead to bind, which looks up each button under the root and builds the binding
 * only when all four are present. Otherwise it throws a NullPointerException naming the first id
 * not found. All fields are final and set once in the private constructor, so a binding keeps
 * pointing at the views it was built from.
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

public final class SettingsPinWeightViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button PinWeightButton1500;

  @NonNull
  public final Button PinWeightButton2500;

  @NonNull
  public final Button PinWeightButton400;

  @NonNull
  public final Button PinWeightButton5000;

  private SettingsPinWeightViewBinding(@NonNull LinearLayout rootView,
      @NonNull Button PinWeightButton1500, @NonNull Button PinWeightButton2500,
      @NonNull Button PinWeightButton400, @NonNull Button PinWeightButton5000) {
    this.rootView = rootView;
    this.PinWeightButton1500 = PinWeightButton1500;
    this.PinWeightButton2500 = PinWeightButton2500;
    this.PinWeightButton400 = PinWeightButton400;
    this.PinWeightButton5000 = PinWeightButton5000;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsPinWeightViewBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload passes no parent, so LayoutInflater ignores the root's layout_ attributes; the
    // view gets no LayoutParams until the caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsPinWeightViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so LayoutInflater can build LayoutParams of the parent's type.
    // Attaching stays false, so the call returns the layout's own root instead of the parent, and
    // that root is what bind must receive.
    View root = inflater.inflate(R.layout.settings_pin_weight_view, parent, false);
    // Attaching is done by hand after inflation, so a true attachToParent needs a non-null parent
    // or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsPinWeightViewBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to report the id that was not found.
    int id;
    missingId: {
      id = R.id.PinWeightButton_1500;
      Button PinWeightButton1500 = ViewBindings.findChildViewById(rootView, id);
      if (PinWeightButton1500 == null) {
        break missingId;
      }

      id = R.id.PinWeightButton_2500;
      Button PinWeightButton2500 = ViewBindings.findChildViewById(rootView, id);
      if (PinWeightButton2500 == null) {
        break missingId;
      }

      id = R.id.PinWeightButton_400;
      Button PinWeightButton400 = ViewBindings.findChildViewById(rootView, id);
      if (PinWeightButton400 == null) {
        break missingId;
      }

      id = R.id.PinWeightButton_5000;
      Button PinWeightButton5000 = ViewBindings.findChildViewById(rootView, id);
      if (PinWeightButton5000 == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a LinearLayout; any other root type fails here with
      // a ClassCastException.
      return new SettingsPinWeightViewBinding((LinearLayout) rootView, PinWeightButton1500,
          PinWeightButton2500, PinWeightButton400, PinWeightButton5000);
    }
    // Example message: "Missing required view with ID:
    // com.torvenia.hallgauge:id/PinWeightButton_1500".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
