/*
 * Gives typed access to the fifteen child views of the weigh_self_cal_config_view layout through
 * final fields. The flow is the same as in WeighSelfCalAdjustViewBinding: inflate builds the
 * layout and hands its root to bind, bind looks up each child by id in a fixed order, and only a
 * complete set reaches the private constructor. If any id is absent, bind throws a
 * NullPointerException naming the first missing id, so no instance ever carries a null field.
 */
package com.torvenia.hallgauge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvenia.hallgauge.R;

public final class WeighSelfCalConfigViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button continueButton;

  @NonNull
  public final EditText extraWeightEditText;

  /**
   * The info-icon ids are bound as Button, so in the layout each must be a Button or a subclass,
   * or bind fails with a ClassCastException.
   */
  @NonNull
  public final Button extraWeightInfoIcon;

  @NonNull
  public final TextView extraWeightTextView;

  @NonNull
  public final EditText gvwrEditText;

  @NonNull
  public final Button gvwrInfoIcon;

  @NonNull
  public final TextView gvwrTextView;

  @NonNull
  public final EditText maxCargoloadEditText;

  @NonNull
  public final Button maxCargoloadInfoIcon;

  @NonNull
  public final TextView maxCargoloadTextView;

  @NonNull
  public final EditText vehicleWeightEditText;

  @NonNull
  public final Button vehicleWeightInfoIcon;

  @NonNull
  public final TextView vehicleWeightLabel;

  @NonNull
  public final TextView vehicleWeightTextView;

  @NonNull
  public final TextView vehicleWeightTotal;

  /**
   * Only bind calls this, after checking every view; four EditText and six TextView parameters sit
   * among the Buttons, so reordering arguments in bind would still compile but would bind the
   * wrong views.
   */
  private WeighSelfCalConfigViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button continueButton, @NonNull EditText extraWeightEditText,
      @NonNull Button extraWeightInfoIcon, @NonNull TextView extraWeightTextView,
      @NonNull EditText gvwrEditText, @NonNull Button gvwrInfoIcon, @NonNull TextView gvwrTextView,
      @NonNull EditText maxCargoloadEditText, @NonNull Button maxCargoloadInfoIcon,
      @NonNull TextView maxCargoloadTextView, @NonNull EditText vehicleWeightEditText,
      @NonNull Button vehicleWeightInfoIcon, @NonNull TextView vehicleWeightLabel,
      @NonNull TextView vehicleWeightTextView, @NonNull TextView vehicleWeightTotal) {
    this.rootView = rootView;
    this.continueButton = continueButton;
    this.extraWeightEditText = extraWeightEditText;
    this.extraWeightInfoIcon = extraWeightInfoIcon;
    this.extraWeightTextView = extraWeightTextView;
    this.gvwrEditText = gvwrEditText;
    this.gvwrInfoIcon = gvwrInfoIcon;
    this.gvwrTextView = gvwrTextView;
    this.maxCargoloadEditText = maxCargoloadEditText;
    this.maxCargoloadInfoIcon = maxCargoloadInfoIcon;
    this.maxCargoloadTextView = maxCargoloadTextView;
    this.vehicleWeightEditText = vehicleWeightEditText;
    this.vehicleWeightInfoIcon = vehicleWeightInfoIcon;
    this.vehicleWeightLabel = vehicleWeightLabel;
    this.vehicleWeightTextView = vehicleWeightTextView;
    this.vehicleWeightTotal = vehicleWeightTotal;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WeighSelfCalConfigViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent, so the root is neither given container
    // layout parameters nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WeighSelfCalConfigViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater, so the returned view is always the layout root; a
    // non-null parent still supplies its layout parameters.
    View root = inflater.inflate(R.layout.weigh_self_cal_config_view, parent, false);
    // A true flag with a null parent throws a NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WeighSelfCalConfigViewBinding bind(@NonNull View rootView) {
    // Holds the id of the most recent lookup, so after a break it names the view that was not
    // found.
    int id;
    // Falling off the end of this block is impossible; it ends either in the return below or in a
    // break to the throw.
    missingId: {
      id = R.id.continueButton;
      Button continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.extraWeightEditText;
      // The found view is cast to EditText on assignment, so a different widget class under this
      // id throws ClassCastException rather than breaking out.
      EditText extraWeightEditText = ViewBindings.findChildViewById(rootView, id);
      if (extraWeightEditText == null) {
        break missingId;
      }

      id = R.id.extraWeightInfoIcon;
      Button extraWeightInfoIcon = ViewBindings.findChildViewById(rootView, id);
      if (extraWeightInfoIcon == null) {
        break missingId;
      }

      id = R.id.extraWeightTextView;
      TextView extraWeightTextView = ViewBindings.findChildViewById(rootView, id);
      if (extraWeightTextView == null) {
        break missingId;
      }

      id = R.id.gvwrEditText;
      EditText gvwrEditText = ViewBindings.findChildViewById(rootView, id);
      if (gvwrEditText == null) {
        break missingId;
      }

      id = R.id.gvwrInfoIcon;
      Button gvwrInfoIcon = ViewBindings.findChildViewById(rootView, id);
      if (gvwrInfoIcon == null) {
        break missingId;
      }

      id = R.id.gvwrTextView;
      TextView gvwrTextView = ViewBindings.findChildViewById(rootView, id);
      if (gvwrTextView == null) {
        break missingId;
      }

      id = R.id.maxCargoloadEditText;
      EditText maxCargoloadEditText = ViewBindings.findChildViewById(rootView, id);
      if (maxCargoloadEditText == null) {
        break missingId;
      }

      id = R.id.maxCargoloadInfoIcon;
      Button maxCargoloadInfoIcon = ViewBindings.findChildViewById(rootView, id);
      if (maxCargoloadInfoIcon == null) {
        break missingId;
      }

      id = R.id.maxCargoloadTextView;
      TextView maxCargoloadTextView = ViewBindings.findChildViewById(rootView, id);
      if (maxCargoloadTextView == null) {
        break missingId;
      }

      id = R.id.vehicleWeightEditText;
      EditText vehicleWeightEditText = ViewBindings.findChildViewById(rootView, id);
      if (vehicleWeightEditText == null) {
        break missingId;
      }

      id = R.id.vehicleWeightInfoIcon;
      Button vehicleWeightInfoIcon = ViewBindings.findChildViewById(rootView, id);
      if (vehicleWeightInfoIcon == null) {
        break missingId;
      }

      id = R.id.vehicleWeightLabel;
      TextView vehicleWeightLabel = ViewBindings.findChildViewById(rootView, id);
      if (vehicleWeightLabel == null) {
        break missingId;
      }

      id = R.id.vehicleWeightTextView;
      TextView vehicleWeightTextView = ViewBindings.findChildViewById(rootView, id);
      if (vehicleWeightTextView == null) {
        break missingId;
      }

      // Final lookup; when several ids are absent, only the first one in this order appears in the
      // exception.
      id = R.id.vehicleWeightTotal;
      TextView vehicleWeightTotal = ViewBindings.findChildViewById(rootView, id);
      if (vehicleWeightTotal == null) {
        break missingId;
      }

      // rootView is cast only here, so a root of another class passes every lookup and then fails
      // with a ClassCastException.
      return new WeighSelfCalConfigViewBinding((ConstraintLayout) rootView, continueButton,
          extraWeightEditText, extraWeightInfoIcon, extraWeightTextView, gvwrEditText, gvwrInfoIcon,
          gvwrTextView, maxCargoloadEditText, maxCargoloadInfoIcon, maxCargoloadTextView,
          vehicleWeightEditText, vehicleWeightInfoIcon, vehicleWeightLabel, vehicleWeightTextView,
          vehicleWeightTotal);
    }
    // Converts the failing id into its full resource name, such as
    // com.torvenia.hallgauge:id/gvwrEditText, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as a NullPointerException so a layout without a required view fails at bind time
    // instead of leaving a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
