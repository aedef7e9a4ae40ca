/*
 * Binds the set_orientation_view layout to six required children and its ConstraintLayout root.
 * inflate builds the tree from the resource and delegates to bind. bind looks the views up in a
 * fixed order and constructs the binding only if none are missing. Otherwise it reports the first
 * missing id by resource name in a NullPointerException.
 */
package com.torvenia.hallgauge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvenia.hallgauge.R;

public final class SetOrientationViewBinding implements ViewBinding {
  /**
   * Returned by getRoot; the layout's top element must be a ConstraintLayout for the cast in bind
   * to succeed.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound from the id imageView2.
   */
  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView orientation1;

  @NonNull
  public final ImageView orientation2;

  @NonNull
  public final ImageView orientation3;

  @NonNull
  public final ImageView orientation4;

  /**
   * Bound from the id textView7, the last of the six lookups.
   */
  @NonNull
  public final TextView textView7;

  /**
   * Private; bind passes the views in declaration order once each one is known to be non-null.
   */
  private SetOrientationViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView2, @NonNull ImageView orientation1,
      @NonNull ImageView orientation2, @NonNull ImageView orientation3,
      @NonNull ImageView orientation4, @NonNull TextView textView7) {
    this.rootView = rootView;
    this.imageView2 = imageView2;
    this.orientation1 = orientation1;
    this.orientation2 = orientation2;
    this.orientation3 = orientation3;
    this.orientation4 = orientation4;
    this.textView7 = textView7;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SetOrientationViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, leaving placement to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SetOrientationViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays off during inflation so the explicit addView below is the only attach step; a
    // null parent with attachToParent true fails there.
    View root = inflater.inflate(R.layout.set_orientation_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SetOrientationViewBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so that a break leaves the id of the view that was not found.
    missingId: {
      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      // The four orientation views are looked up in numeric order; if orientation3 is missing, the
      // exception names it and orientation4 is never checked.
      id = R.id.orientation1;
      ImageView orientation1 = ViewBindings.findChildViewById(rootView, id);
      if (orientation1 == null) {
        break missingId;
      }

      id = R.id.orientation2;
      ImageView orientation2 = ViewBindings.findChildViewById(rootView, id);
      if (orientation2 == null) {
        break missingId;
      }

      id = R.id.orientation3;
      ImageView orientation3 = ViewBindings.findChildViewById(rootView, id);
      if (orientation3 == null) {
        break missingId;
      }

      id = R.id.orientation4;
      ImageView orientation4 = ViewBindings.findChildViewById(rootView, id);
      if (orientation4 == null) {
        break missingId;
      }

      id = R.id.textView7;
      TextView textView7 = ViewBindings.findChildViewById(rootView, id);
      if (textView7 == null) {
        break missingId;
      }

      // Only reached once all six children were found.
      return new SetOrientationViewBinding((ConstraintLayout) rootView, imageView2, orientation1,
          orientation2, orientation3, orientation4, textView7);
    }
    // Converts the failing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
