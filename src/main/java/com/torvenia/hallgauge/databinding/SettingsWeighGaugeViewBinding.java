/*
 * Binds settings_weigh_gauge_view, a LinearLayout root with three Buttons: fiftyThousandButton,
 * tenThousandButton and twentyThousandButton. The inflate overloads build the views and pass the
 * root to bind. bind finds the buttons in that order and either constructs the binding or throws a
 * NullPointerException naming the first id not found.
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

public final class SettingsWeighGaugeViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button fiftyThousandButton;

  @NonNull
  public final Button tenThousandButton;

  @NonNull
  public final Button twentyThousandButton;

  private SettingsWeighGaugeViewBinding(@NonNull LinearLayout rootView,
      @NonNull Button fiftyThousandButton, @NonNull Button tenThousandButton,
      @NonNull Button twentyThousandButton) {
    this.rootView = rootView;
    this.fiftyThousandButton = fiftyThousandButton;
    this.tenThousandButton = tenThousandButton;
    this.twentyThousandButton = twentyThousandButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsWeighGaugeViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attaching, so the returned root has no LayoutParams from a
    // container until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsWeighGaugeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so bind receives the layout root, not the parent; the
    // parent still shapes the LayoutParams.
    View root = inflater.inflate(R.layout.settings_weigh_gauge_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsWeighGaugeViewBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to report the id that was not found.
    int id;
    // The check order is fiftyThousandButton, tenThousandButton, twentyThousandButton. A layout
    // missing both tenThousandButton and twentyThousandButton reports only tenThousandButton.
    missingId: {
      id = R.id.fiftyThousandButton;
      Button fiftyThousandButton = ViewBindings.findChildViewById(rootView, id);
      if (fiftyThousandButton == null) {
        break missingId;
      }

      id = R.id.tenThousandButton;
      Button tenThousandButton = ViewBindings.findChildViewById(rootView, id);
      if (tenThousandButton == null) {
        break missingId;
      }

      id = R.id.twentyThousandButton;
      Button twentyThousandButton = ViewBindings.findChildViewById(rootView, id);
      if (twentyThousandButton == null) {
        break missingId;
      }

      // Reached only when all three lookups returned non-null views; the cast needs the root to be
      // a LinearLayout.
      return new SettingsWeighGaugeViewBinding((LinearLayout) rootView, fiftyThousandButton,
          tenThousandButton, twentyThousandButton);
    }
    // getResourceName turns the int id into a readable name, such as
    // "com.torvenia.hallgauge:id/tenThousandButton", for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
