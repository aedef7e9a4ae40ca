/*
 * Wraps the discontinue layout's view tree in an object whose typed fields expose its five child
 * views. inflate builds the tree from R.layout.discontinue_view and hands the root to bind. bind
 * finds each child by id and builds the binding, or throws if one is missing.
 */
package com.torvenia.hallgauge.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.TextView;

import com.torvenia.hallgauge.R;

public final class DiscontinueViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View darkGrayView;

  @NonNull
  public final TextView disclaimerTextView;

  @NonNull
  public final Button downloadButton;

  @NonNull
  public final Button okButton;

  @NonNull
  public final TextView titleTextView;

  private DiscontinueViewBinding(@NonNull ConstraintLayout rootView, @NonNull View darkGrayView,
      @NonNull TextView disclaimerTextView, @NonNull Button downloadButton, @NonNull Button okButton,
      @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.darkGrayView = darkGrayView;
    this.disclaimerTextView = disclaimerTextView;
    this.downloadButton = downloadButton;
    this.okButton = okButton;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiscontinueViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root comes back detached and its layout params are
    // not generated from any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiscontinueViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and adds the root by hand afterwards, so a true attachToParent
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.discontinue_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiscontinueViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The lookups run in a fixed order, and the first null breaks out of this block with id still
    // naming that view. For example, if darkGrayView is found but disclaimerTextView is not, the
    // error names disclaimerTextView.
    missingId: {
      id = R.id.darkGrayView;
      View darkGrayView = rootView.findViewById(id);
      if (darkGrayView == null) {
        break missingId;
      }

      id = R.id.disclaimerTextView;
      TextView disclaimerTextView = rootView.findViewById(id);
      if (disclaimerTextView == null) {
        break missingId;
      }

      id = R.id.downloadButton;
      Button downloadButton = rootView.findViewById(id);
      if (downloadButton == null) {
        break missingId;
      }

      id = R.id.okButton;
      Button okButton = rootView.findViewById(id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = rootView.findViewById(id);
      if (titleTextView == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout. Any other root type throws
      // ClassCastException here.
      return new DiscontinueViewBinding((ConstraintLayout) rootView, darkGrayView,
          disclaimerTextView, downloadButton, okButton, titleTextView);
    }
    // getResourceName turns the numeric id into its full resource name, so the message shows a
    // readable name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
