/*
 * Gives typed access to the views of settings_tongue_weight_view: a LinearLayout root and four
 * Buttons. Both inflate overloads funnel into bind, which checks the buttons in the order 1500,
 * 2500, 400, 5000 and returns a binding only when all of them are found. The first one missing
 * ends the search with a NullPointerException naming its id. The references are final, so a
 * binding keeps pointing at the views it was built with.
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

public final class SettingsTongueWeightViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button TongueWeightButton1500;

  @NonNull
  public final Button TongueWeightButton2500;

  @NonNull
  public final Button TongueWeightButton400;

  @NonNull
  public final Button TongueWeightButton5000;

  private SettingsTongueWeightViewBinding(@NonNull LinearLayout rootView,
      @NonNull Button TongueWeightButton1500, @NonNull Button TongueWeightButton2500,
      @NonNull Button TongueWeightButton400, @NonNull Button TongueWeightButton5000) {
    this.rootView = rootView;
    this.TongueWeightButton1500 = TongueWeightButton1500;
    this.TongueWeightButton2500 = TongueWeightButton2500;
    this.TongueWeightButton400 = TongueWeightButton400;
    this.TongueWeightButton5000 = TongueWeightButton5000;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsTongueWeightViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsTongueWeightViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.settings_tongue_weight_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsTongueWeightViewBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to report the id that was not found.
    int id;
    // id is reassigned before every lookup so that, after a break, it still holds the id that
    // failed. If both TongueWeightButton_2500 and TongueWeightButton_400 are missing, the message
    // names TongueWeightButton_2500.
    missingId: {
      id = R.id.TongueWeightButton_1500;
      Button TongueWeightButton1500 = ViewBindings.findChildViewById(rootView, id);
      if (TongueWeightButton1500 == null) {
        break missingId;
      }

      id = R.id.TongueWeightButton_2500;
      Button TongueWeightButton2500 = ViewBindings.findChildViewById(rootView, id);
      if (TongueWeightButton2500 == null) {
        break missingId;
      }

      id = R.id.TongueWeightButton_400;
      Button TongueWeightButton400 = ViewBindings.findChildViewById(rootView, id);
      if (TongueWeightButton400 == null) {
        break missingId;
      }

      id = R.id.TongueWeightButton_5000;
      Button TongueWeightButton5000 = ViewBindings.findChildViewById(rootView, id);
      if (TongueWeightButton5000 == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a LinearLayout; another root type fails here with a
      // ClassCastException rather than the missing-view message.
      return new SettingsTongueWeightViewBinding((LinearLayout) rootView, TongueWeightButton1500,
          TongueWeightButton2500, TongueWeightButton400, TongueWeightButton5000);
    }
    // A missing TongueWeightButton_400, for example, gives "Missing required view with ID:
    // com.torvenia.hallgauge:id/TongueWeightButton_400".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
