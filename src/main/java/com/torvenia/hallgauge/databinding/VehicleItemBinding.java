/*
 * Gives typed access to the four views of the vehicle item layout: an icon image, a message text,
 * a state text and a linear layout. inflate builds the layout and hands its root to bind. bind
 * resolves the four ids in order and throws a NullPointerException naming the first one absent.
 * The object it returns holds the root ConstraintLayout and final, non-null view references that
 * stay fixed for its lifetime.
 */
package com.torvenia.hallgauge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvenia.hallgauge.R;

public final class VehicleItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView itemIcon;

  @NonNull
  public final TextView vinMessageTextView;

  @NonNull
  public final LinearLayout vinStateTextLayout;

  @NonNull
  public final TextView vinStateTextView;

  /**
   * Only bind calls this, after every view has been checked for null; the arguments are stored by
   * position with no checks.
   */
  private VehicleItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView itemIcon,
      @NonNull TextView vinMessageTextView, @NonNull LinearLayout vinStateTextLayout,
      @NonNull TextView vinStateTextView) {
    this.rootView = rootView;
    this.itemIcon = itemIcon;
    this.vinMessageTextView = vinMessageTextView;
    this.vinStateTextLayout = vinStateTextLayout;
    this.vinStateTextView = vinStateTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VehicleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VehicleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params for the root. Attaching is left to addView so that bind
    // receives root itself, and a true attachToParent with a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.vehicle_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VehicleItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // If vinStateTextView alone is missing, the first three lookups succeed and id ends at
      // R.id.vinStateTextView, which is then named in the error.
      id = R.id.itemIcon;
      ImageView itemIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemIcon == null) {
        break missingId;
      }

      id = R.id.vinMessageTextView;
      TextView vinMessageTextView = ViewBindings.findChildViewById(rootView, id);
      if (vinMessageTextView == null) {
        break missingId;
      }

      id = R.id.vinStateTextLayout;
      LinearLayout vinStateTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (vinStateTextLayout == null) {
        break missingId;
      }

      id = R.id.vinStateTextView;
      TextView vinStateTextView = ViewBindings.findChildViewById(rootView, id);
      if (vinStateTextView == null) {
        break missingId;
      }

      // The root is cast only after all four lookups succeed, so a root of another type throws
      // ClassCastException here.
      return new VehicleItemBinding((ConstraintLayout) rootView, itemIcon, vinMessageTextView,
          vinStateTextLayout, vinStateTextView);
    }
    // The integer id becomes its full resource name so the message shows which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
