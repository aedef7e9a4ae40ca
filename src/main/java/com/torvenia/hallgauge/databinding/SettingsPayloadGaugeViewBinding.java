/*
 * Binds the settings_payload_gauge_view layout, whose root is a LinearLayout, to four required
 * buttons held in final fields. inflate builds the tree from the resource and then calls bind.
 * bind finds each button by id and returns the binding only when all four exist. Otherwise it
 * throws a NullPointerException naming the first missing id.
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

public final class SettingsPayloadGaugeViewBinding implements ViewBinding {
  /**
   * Unlike a ConstraintLayout root, this one must be a LinearLayout, since bind casts the root to
   * that class.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The four button fields keep the capitalised form of their ids exactly, so references use
   * PayloadButton2000 and the others as written.
   */
  @NonNull
  public final Button PayloadButton2000;

  @NonNull
  public final Button PayloadButton3000;

  @NonNull
  public final Button PayloadButton400;

  @NonNull
  public final Button PayloadButton6000;

  /**
   * Private; bind passes the four buttons only after all of them have been found.
   */
  private SettingsPayloadGaugeViewBinding(@NonNull LinearLayout rootView,
      @NonNull Button PayloadButton2000, @NonNull Button PayloadButton3000,
      @NonNull Button PayloadButton400, @NonNull Button PayloadButton6000) {
    this.rootView = rootView;
    this.PayloadButton2000 = PayloadButton2000;
    this.PayloadButton3000 = PayloadButton3000;
    this.PayloadButton400 = PayloadButton400;
    this.PayloadButton6000 = PayloadButton6000;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsPayloadGaugeViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent; the caller adds getRoot() wherever it belongs.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsPayloadGaugeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced off during inflation so the addView below is the sole attach step; a null
    // parent with attachToParent true fails at that call.
    View root = inflater.inflate(R.layout.settings_payload_gauge_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsPayloadGaugeViewBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup, so a break carries the first missing id down to the
    // error path.
    missingId: {
      // The lookup order is 2000, 3000, 400, 6000, so if PayloadButton400 and PayloadButton6000
      // are both absent, the exception names PayloadButton400.
      id = R.id.PayloadButton2000;
      Button PayloadButton2000 = ViewBindings.findChildViewById(rootView, id);
      if (PayloadButton2000 == null) {
        break missingId;
      }

      id = R.id.PayloadButton3000;
      Button PayloadButton3000 = ViewBindings.findChildViewById(rootView, id);
      if (PayloadButton3000 == null) {
        break missingId;
      }

      id = R.id.PayloadButton400;
      Button PayloadButton400 = ViewBindings.findChildViewById(rootView, id);
      if (PayloadButton400 == null) {
        break missingId;
      }

      id = R.id.PayloadButton6000;
      Button PayloadButton6000 = ViewBindings.findChildViewById(rootView, id);
      if (PayloadButton6000 == null) {
        break missingId;
      }

      // Reached only after all four buttons were found; the cast requires a LinearLayout root.
      return new SettingsPayloadGaugeViewBinding((LinearLayout) rootView, PayloadButton2000,
          PayloadButton3000, PayloadButton400, PayloadButton6000);
    }
    // Converts the failing id to its resource name so the message identifies which button the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
