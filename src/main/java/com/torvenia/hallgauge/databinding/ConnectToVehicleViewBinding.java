/*
 * Binds the connect_to_vehicle_view layout, a RelativeLayout root holding a title TextView and a
 * RecyclerView. inflate builds the layout and passes it to bind. bind looks up the two children in
 * order and throws a NullPointerException naming the first missing id; otherwise the private
 * constructor stores them.
 */
package com.torvenia.hallgauge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvenia.hallgauge.R;

public final class ConnectToVehicleViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView titleTextView;

  /**
   * Only the reference is kept; no adapter or layout manager is set here, so the caller has to
   * supply them before the list can show rows.
   */
  @NonNull
  public final RecyclerView vehicleList;

  private ConnectToVehicleViewBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView titleTextView, @NonNull RecyclerView vehicleList) {
    this.rootView = rootView;
    this.titleTextView = titleTextView;
    this.vehicleList = vehicleList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConnectToVehicleViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConnectToVehicleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.connect_to_vehicle_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConnectToVehicleViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.vehicleList;
      RecyclerView vehicleList = ViewBindings.findChildViewById(rootView, id);
      if (vehicleList == null) {
        break missingId;
      }

      // The cast assumes a RelativeLayout root; any other root type throws ClassCastException
      // after both lookups have already succeeded.
      return new ConnectToVehicleViewBinding((RelativeLayout) rootView, titleTextView, 
          vehicleList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
