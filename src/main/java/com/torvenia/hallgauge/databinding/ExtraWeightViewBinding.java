/*
 * Binds extra_weight_view, whose ConstraintLayout root holds an input container, an EditText, two
 * labels and a continue Button. Inflating goes through the three-argument inflate, which may
 * attach the root to a parent and then calls bind. bind resolves the five ids in order and throws
 * a NullPointerException naming the first absent one. The EditText's content is not read or
 * validated here; the binding only keeps references.
 */
package com.torvenia.hallgauge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvenia.hallgauge.R;

/**
 * Binding for extra_weight_view. The field continueExtraWeightButton holds the view whose id is
 * continue_extra_weight_button.
 */
public final class ExtraWeightViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button continueExtraWeightButton;

  @NonNull
  public final EditText extraWeightEditText;

  /**
   * Resolved from the id inputBox only; the binding does not check which views it contains.
   */
  @NonNull
  public final LinearLayout inputBox;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView6;

  private ExtraWeightViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button continueExtraWeightButton, @NonNull EditText extraWeightEditText,
      @NonNull LinearLayout inputBox, @NonNull TextView textView, @NonNull TextView textView6) {
    this.rootView = rootView;
    this.continueExtraWeightButton = continueExtraWeightButton;
    this.extraWeightEditText = extraWeightEditText;
    this.inputBox = inputBox;
    this.textView = textView;
    this.textView6 = textView6;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExtraWeightViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExtraWeightViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.extra_weight_view, parent, false);
    // When attachToParent is true, parent has to be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExtraWeightViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The id is written with underscores while the field is camel case.
      id = R.id.continue_extra_weight_button;
      Button continueExtraWeightButton = ViewBindings.findChildViewById(rootView, id);
      if (continueExtraWeightButton == null) {
        break missingId;
      }

      id = R.id.extra_weight_editText;
      EditText extraWeightEditText = ViewBindings.findChildViewById(rootView, id);
      if (extraWeightEditText == null) {
        break missingId;
      }

      id = R.id.inputBox;
      LinearLayout inputBox = ViewBindings.findChildViewById(rootView, id);
      if (inputBox == null) {
        break missingId;
      }

      // Lookups match by id alone and the declared type comes from the assignment, so a view of
      // another type under this id throws ClassCastException instead of breaking out.
      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textView6;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      // The only place an instance is built; the cast requires the root to be a ConstraintLayout.
      return new ExtraWeightViewBinding((ConstraintLayout) rootView, continueExtraWeightButton,
          extraWeightEditText, inputBox, textView, textView6);
    }
    // For example, with the first four views found but textView6 absent, the message names
    // textView6 after four successful lookups.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
