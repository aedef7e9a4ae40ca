/*
 * Binds the manual_vin_entry_view layout, a ConstraintLayout root with ten required children
 * including a text entry, two buttons, text labels, a spacer, an image and a plain View. inflate
 * creates the layout and passes its root to bind, which looks up each child by ID in a fixed
 * order. The first absent child stops the search with a NullPointerException naming its ID. A
 * returned instance therefore has every field set, and its root is the ConstraintLayout.
 */
package com.torvenia.hallgauge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvenia.hallgauge.R;

public final class ManualVinEntryViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText editTextVIN;

  @NonNull
  public final Button goButton;

  @NonNull
  public final TextView locateVinTextView;

  @NonNull
  public final Space marginSpacer;

  @NonNull
  public final TextView orTextView;

  @NonNull
  public final Button scanButton;

  @NonNull
  public final TextView scanOrEnter;

  /**
   * Typed as plain View, so callers get only View methods here unless they cast.
   */
  @NonNull
  public final View vinEntryBoxView;

  @NonNull
  public final TextView vinEntryTextView;

  @NonNull
  public final ImageView vinGVWR;

  private ManualVinEntryViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText editTextVIN, @NonNull Button goButton,
      @NonNull TextView locateVinTextView, @NonNull Space marginSpacer,
      @NonNull TextView orTextView, @NonNull Button scanButton, @NonNull TextView scanOrEnter,
      @NonNull View vinEntryBoxView, @NonNull TextView vinEntryTextView,
      @NonNull ImageView vinGVWR) {
    this.rootView = rootView;
    this.editTextVIN = editTextVIN;
    this.goButton = goButton;
    this.locateVinTextView = locateVinTextView;
    this.marginSpacer = marginSpacer;
    this.orTextView = orTextView;
    this.scanButton = scanButton;
    this.scanOrEnter = scanOrEnter;
    this.vinEntryBoxView = vinEntryBoxView;
    this.vinEntryTextView = vinEntryTextView;
    this.vinGVWR = vinGVWR;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ManualVinEntryViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ManualVinEntryViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the returned view as the layout root; attaching is done
    // below only when asked, and then parent must be non-null.
    View root = inflater.inflate(R.layout.manual_vin_entry_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ManualVinEntryViewBinding bind(@NonNull View rootView) {
    int id;
    // Storing each ID in id before its search means a break leaves the ID not found in id for the
    // error built after this block.
    missingId: {
      // Lookups run top to bottom: if goButton and vinGVWR are both absent, the break comes at
      // goButton and only that ID is reported.
      id = R.id.editTextVIN;
      EditText editTextVIN = ViewBindings.findChildViewById(rootView, id);
      if (editTextVIN == null) {
        break missingId;
      }

      id = R.id.goButton;
      Button goButton = ViewBindings.findChildViewById(rootView, id);
      if (goButton == null) {
        break missingId;
      }

      id = R.id.locateVinTextView;
      TextView locateVinTextView = ViewBindings.findChildViewById(rootView, id);
      if (locateVinTextView == null) {
        break missingId;
      }

      id = R.id.marginSpacer;
      Space marginSpacer = ViewBindings.findChildViewById(rootView, id);
      if (marginSpacer == null) {
        break missingId;
      }

      id = R.id.orTextView;
      TextView orTextView = ViewBindings.findChildViewById(rootView, id);
      if (orTextView == null) {
        break missingId;
      }

      id = R.id.scanButton;
      Button scanButton = ViewBindings.findChildViewById(rootView, id);
      if (scanButton == null) {
        break missingId;
      }

      id = R.id.scanOrEnter;
      TextView scanOrEnter = ViewBindings.findChildViewById(rootView, id);
      if (scanOrEnter == null) {
        break missingId;
      }

      id = R.id.vinEntryBoxView;
      // findChildViewById's return type is inferred from this assignment, so as a plain View any
      // view type with this ID is accepted; typed fields above fail with ClassCastException
      // instead if the found view has another type.
      View vinEntryBoxView = ViewBindings.findChildViewById(rootView, id);
      if (vinEntryBoxView == null) {
        break missingId;
      }

      id = R.id.vinEntryTextView;
      TextView vinEntryTextView = ViewBindings.findChildViewById(rootView, id);
      if (vinEntryTextView == null) {
        break missingId;
      }

      id = R.id.vinGVWR;
      ImageView vinGVWR = ViewBindings.findChildViewById(rootView, id);
      if (vinGVWR == null) {
        break missingId;
      }

      // Only a ConstraintLayout root is accepted; another root type throws ClassCastException
      // here.
      return new ManualVinEntryViewBinding((ConstraintLayout) rootView, editTextVIN, goButton,
          locateVinTextView, marginSpacer, orTextView, scanButton, scanOrEnter, vinEntryBoxView,
          vinEntryTextView, vinGVWR);
    }
    // The stored ID is turned into its package:type/name form so the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
