/*
 * Binds the gvwr_view layout's root and six named children into one object with a non-null field
 * for each view. inflate creates the layout and hands its root to bind; bind can also wrap a view
 * inflated elsewhere. bind searches for the children in a fixed order and stops at the first
 * absent one with a NullPointerException naming that ID, so no partly filled instance is ever
 * built.
 */
package com.torvenia.hallgauge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvenia.hallgauge.R;

public final class GvwrViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button continueButton;

  @NonNull
  public final LinearLayout entryBox;

  @NonNull
  public final EditText gvwrEditText;

  @NonNull
  public final TextView gvwrTextView;

  @NonNull
  public final ImageView levelGoodImage;

  @NonNull
  public final TextView textView6;

  private GvwrViewBinding(@NonNull ConstraintLayout rootView, @NonNull Button continueButton,
      @NonNull LinearLayout entryBox, @NonNull EditText gvwrEditText,
      @NonNull TextView gvwrTextView, @NonNull ImageView levelGoodImage,
      @NonNull TextView textView6) {
    this.rootView = rootView;
    this.continueButton = continueButton;
    this.entryBox = entryBox;
    this.gvwrEditText = gvwrEditText;
    this.gvwrTextView = gvwrTextView;
    this.levelGoodImage = levelGoodImage;
    this.textView6 = textView6;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GvwrViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GvwrViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the inflater returns the layout root, not the parent; when
    // attachToParent is true the root is added next, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.gvwr_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GvwrViewBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its ID in id, so after a break the code following this block knows
    // which view was not found.
    missingId: {
      // Lookups run top to bottom: if entryBox and textView6 are both absent, the first break
      // happens at entryBox and only that ID is reported.
      id = R.id.continueButton;
      Button continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.entryBox;
      LinearLayout entryBox = ViewBindings.findChildViewById(rootView, id);
      if (entryBox == null) {
        break missingId;
      }

      id = R.id.gvwrEditText;
      EditText gvwrEditText = ViewBindings.findChildViewById(rootView, id);
      if (gvwrEditText == null) {
        break missingId;
      }

      id = R.id.gvwrTextView;
      TextView gvwrTextView = ViewBindings.findChildViewById(rootView, id);
      if (gvwrTextView == null) {
        break missingId;
      }

      id = R.id.levelGoodImage;
      ImageView levelGoodImage = ViewBindings.findChildViewById(rootView, id);
      if (levelGoodImage == null) {
        break missingId;
      }

      id = R.id.textView6;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other type fails here with ClassCastException
      // instead of the missing-view error.
      return new GvwrViewBinding((ConstraintLayout) rootView, continueButton, entryBox,
          gvwrEditText, gvwrTextView, levelGoodImage, textView6);
    }
    // getResourceName turns the numeric ID into its package:type/name form so the message shows a
    // readable view name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
