/*
 * Binds the settings_help_view layout to four required text views, plus a ConstraintLayout exposed
 * both as the root and as settingsHelpConstraintLayout. inflate creates the tree from the resource
 * and calls bind. bind searches for the four text views in order and throws a NullPointerException
 * naming the first missing id. If all four are found, it reuses the root itself for the remaining
 * field.
 */
package com.torvenia.hallgauge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvenia.hallgauge.R;

public final class SettingsHelpViewBinding implements ViewBinding {
  /**
   * Returned by getRoot and also stored as settingsHelpConstraintLayout, because bind passes the
   * same cast root for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView haulGaugeCalSend;

  @NonNull
  public final TextView haulGaugeEmail;

  @NonNull
  public final TextView haulGaugeLinkTextView;

  @NonNull
  public final TextView haulGaugePhoneNumber;

  /**
   * The same object as rootView; it is never searched for among the root's descendants.
   */
  @NonNull
  public final ConstraintLayout settingsHelpConstraintLayout;

  /**
   * Private; bind supplies the arguments after its checks pass.
   */
  private SettingsHelpViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView haulGaugeCalSend, @NonNull TextView haulGaugeEmail,
      @NonNull TextView haulGaugeLinkTextView, @NonNull TextView haulGaugePhoneNumber,
      @NonNull ConstraintLayout settingsHelpConstraintLayout) {
    this.rootView = rootView;
    this.haulGaugeCalSend = haulGaugeCalSend;
    this.haulGaugeEmail = haulGaugeEmail;
    this.haulGaugeLinkTextView = haulGaugeLinkTextView;
    this.haulGaugePhoneNumber = haulGaugePhoneNumber;
    this.settingsHelpConstraintLayout = settingsHelpConstraintLayout;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsHelpViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsHelpViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach off so that attaching happens only through the addView below; the
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.settings_help_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsHelpViewBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup, so breaking out leaves id naming the first view that
    // was not found.
    missingId: {
      id = R.id.haulGaugeCalSend;
      TextView haulGaugeCalSend = ViewBindings.findChildViewById(rootView, id);
      if (haulGaugeCalSend == null) {
        break missingId;
      }

      id = R.id.haulGaugeEmail;
      TextView haulGaugeEmail = ViewBindings.findChildViewById(rootView, id);
      if (haulGaugeEmail == null) {
        break missingId;
      }

      id = R.id.haulGaugeLinkTextView;
      TextView haulGaugeLinkTextView = ViewBindings.findChildViewById(rootView, id);
      if (haulGaugeLinkTextView == null) {
        break missingId;
      }

      id = R.id.haulGaugePhoneNumber;
      TextView haulGaugePhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (haulGaugePhoneNumber == null) {
        break missingId;
      }

      // Taken from the root itself without any lookup or null check, so this field never causes
      // the missing-view exception; the cast only requires the root to be a ConstraintLayout.
      ConstraintLayout settingsHelpConstraintLayout = (ConstraintLayout) rootView;

      // Passes the same root object twice, once as rootView and once as
      // settingsHelpConstraintLayout.
      return new SettingsHelpViewBinding((ConstraintLayout) rootView, haulGaugeCalSend,
          haulGaugeEmail, haulGaugeLinkTextView, haulGaugePhoneNumber,
          settingsHelpConstraintLayout);
    }
    // Resolves the failing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
