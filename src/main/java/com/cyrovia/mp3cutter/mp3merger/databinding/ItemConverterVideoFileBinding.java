/*
 * Gives typed access to a row layout rooted at a LinearLayout that holds two image views, a
 * CardView and three text views. inflate inflates the layout detached, adds it to the given parent
 * only on request, then hands the root to bind. bind looks up the six children by id in a fixed
 * order and either builds the binding or throws on the first one not found.
 */
package com.cyrovia.mp3cutter.mp3merger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrovia.mp3cutter.mp3merger.R;

public final class ItemConverterVideoFileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnDelete;

  @NonNull
  public final CardView cardView3;

  @NonNull
  public final TextView fileDetails;

  @NonNull
  public final TextView fileDuration;

  @NonNull
  public final TextView fileName;

  @NonNull
  public final ImageView thumbnail;

  /**
   * Private, so instances only come from bind, after every argument has been found.
   */
  private ItemConverterVideoFileBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnDelete, @NonNull CardView cardView3, @NonNull TextView fileDetails,
      @NonNull TextView fileDuration, @NonNull TextView fileName, @NonNull ImageView thumbnail) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.cardView3 = cardView3;
    this.fileDetails = fileDetails;
    this.fileDuration = fileDuration;
    this.fileName = fileName;
    this.thumbnail = thumbnail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemConverterVideoFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemConverterVideoFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false gives the root layout params matching the parent
    // without adding it; a null parent leaves the root without them.
    View root = inflater.inflate(R.layout.item_converter_video_file, parent, false);
    if (attachToParent) {
      // Only runs when attachToParent is true, which therefore requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemConverterVideoFileBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Each step stores the id before searching, so when a search returns null and control breaks
      // out of the block, id still names the view that was not found.
      id = R.id.btnDelete;
      ImageView btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.cardView3;
      CardView cardView3 = ViewBindings.findChildViewById(rootView, id);
      if (cardView3 == null) {
        break missingId;
      }

      id = R.id.fileDetails;
      TextView fileDetails = ViewBindings.findChildViewById(rootView, id);
      if (fileDetails == null) {
        break missingId;
      }

      // The layout id is file_duration while the field is fileDuration; this lookup has to track
      // any change to that id.
      id = R.id.file_duration;
      TextView fileDuration = ViewBindings.findChildViewById(rootView, id);
      if (fileDuration == null) {
        break missingId;
      }

      id = R.id.fileName;
      TextView fileName = ViewBindings.findChildViewById(rootView, id);
      if (fileName == null) {
        break missingId;
      }

      id = R.id.thumbnail;
      ImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; a different root type raises
      // ClassCastException.
      return new ItemConverterVideoFileBinding((LinearLayout) rootView, btnDelete, cardView3,
          fileDetails, fileDuration, fileName, thumbnail);
    }
    // Converts the numeric id into its full resource name, of the form package:id/entry, so the
    // message names the view; if only the thumbnail lookup failed, it ends in id/thumbnail.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
