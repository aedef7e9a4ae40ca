/*
 * Holds direct references to the two icon views of the gauge_changer layout, so callers need no
 * repeated ID lookups. Both inflate methods end in bind, and bind can also take a view that is
 * already inflated. bind finds each required child by ID and throws before construction if one is
 * missing, so every field of a returned instance is non-null.
 */
package com.torvenia.hallgauge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvenia.hallgauge.R;

public final class GaugeChangerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView minusicon;

  @NonNull
  public final ImageView plusicon;

  private GaugeChangerBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView minusicon,
      @NonNull ImageView plusicon) {
    this.rootView = rootView;
    this.minusicon = minusicon;
    this.plusicon = plusicon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GaugeChangerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GaugeChangerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here lets the parent supply layout parameters while the returned view stays
    // the layout's own root rather than the parent; attaching is then done by hand, and it needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.gauge_changer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GaugeChangerBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID being searched, so breaking out of this block lets the code after it
    // name the missing view in the error message.
    missingId: {
      id = R.id.minusicon;
      ImageView minusicon = ViewBindings.findChildViewById(rootView, id);
      if (minusicon == null) {
        break missingId;
      }

      id = R.id.plusicon;
      ImageView plusicon = ViewBindings.findChildViewById(rootView, id);
      if (plusicon == null) {
        break missingId;
      }

      return new GaugeChangerBinding((ConstraintLayout) rootView, minusicon, plusicon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
