/*
 * Binds the converted_audio_cards layout, a ConstraintLayout holding three text views, three image
 * views and an inner ConstraintLayout, to typed fields. Both inflate methods defer to bind, which
 * checks the children in declaration order and throws a NullPointerException naming the first
 * absent one. The root itself is exposed twice, through getRoot and as parentLayoutOut, so either
 * reference reaches the same view.
 */
package com.cyrovia.mp3cutter.mp3merger.databinding;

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

import com.cyrovia.mp3cutter.mp3merger.R;

public final class ConvertedAudioCardsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView dateAdded;

  @NonNull
  public final TextView fileName;

  @NonNull
  public final TextView fileSize;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ImageView imageView4;

  /**
   * Same object as rootView; bind fills it from the root cast rather than from a child lookup.
   */
  @NonNull
  public final ConstraintLayout parentLayoutOut;

  @NonNull
  public final ImageView uncheckedboxOut;

  @NonNull
  public final ConstraintLayout uncheckedboxOutLayout;

  private ConvertedAudioCardsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView dateAdded, @NonNull TextView fileName, @NonNull TextView fileSize,
      @NonNull ImageView imageView3, @NonNull ImageView imageView4,
      @NonNull ConstraintLayout parentLayoutOut, @NonNull ImageView uncheckedboxOut,
      @NonNull ConstraintLayout uncheckedboxOutLayout) {
    this.rootView = rootView;
    this.dateAdded = dateAdded;
    this.fileName = fileName;
    this.fileSize = fileSize;
    this.imageView3 = imageView3;
    this.imageView4 = imageView4;
    this.parentLayoutOut = parentLayoutOut;
    this.uncheckedboxOut = uncheckedboxOut;
    this.uncheckedboxOutLayout = uncheckedboxOutLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConvertedAudioCardsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConvertedAudioCardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached with parent's layout params and attached afterwards only on
    // request; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.converted_audio_cards, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConvertedAudioCardsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Before each search id is reassigned, so breaking out leaves it pointing at the view that was
    // missing; e.g. with date_added and file_name present but file_size absent, the error names
    // file_size and the later lookups never run.
    missingId: {
      id = R.id.date_added;
      TextView dateAdded = ViewBindings.findChildViewById(rootView, id);
      if (dateAdded == null) {
        break missingId;
      }

      id = R.id.file_name;
      TextView fileName = ViewBindings.findChildViewById(rootView, id);
      if (fileName == null) {
        break missingId;
      }

      id = R.id.file_size;
      TextView fileSize = ViewBindings.findChildViewById(rootView, id);
      if (fileSize == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.imageView4;
      ImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
        break missingId;
      }

      // No lookup is needed since parentLayoutOut is the root itself; the cast throws
      // ClassCastException if the root is some other type, before the remaining two lookups run.
      ConstraintLayout parentLayoutOut = (ConstraintLayout) rootView;

      id = R.id.uncheckedbox_out;
      ImageView uncheckedboxOut = ViewBindings.findChildViewById(rootView, id);
      if (uncheckedboxOut == null) {
        break missingId;
      }

      id = R.id.uncheckedbox_out_layout;
      ConstraintLayout uncheckedboxOutLayout = ViewBindings.findChildViewById(rootView, id);
      if (uncheckedboxOutLayout == null) {
        break missingId;
      }

      return new ConvertedAudioCardsBinding((ConstraintLayout) rootView, dateAdded, fileName,
          fileSize, imageView3, imageView4, parentLayoutOut, uncheckedboxOut, uncheckedboxOutLayout
          );
    }
    // getResourceName turns the numeric id into its package:type/entry name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
