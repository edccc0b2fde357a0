/*
 * Binds a row layout rooted at a ConstraintLayout with two image views, a text view and a
 * Guideline. inflate inflates the layout detached, attaches it to the parent only when asked, and
 * delegates to bind. bind finds the four children by id in order and throws on the first one
 * missing, naming its resource.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrovia.mp3cutter.mp3merger.R;

public final class ItemDownloadFileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView convertToMp3;

  @NonNull
  public final TextView fileName;

  /**
   * A Guideline only positions other views, yet bind still requires it, so removing it from the
   * layout makes bind throw.
   */
  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final ImageView image;

  private ItemDownloadFileBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView convertToMp3, @NonNull TextView fileName, @NonNull Guideline guideline3,
      @NonNull ImageView image) {
    this.rootView = rootView;
    this.convertToMp3 = convertToMp3;
    this.fileName = fileName;
    this.guideline3 = guideline3;
    this.image = image;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDownloadFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDownloadFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but not attached gives the root layout params from the parent;
    // attaching then happens separately, and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_download_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDownloadFileBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Any failed lookup breaks out of this block to the shared throw, skipping the return, with id
    // left at the id last tried.
    missingId: {
      id = R.id.convertToMp3;
      ImageView convertToMp3 = ViewBindings.findChildViewById(rootView, id);
      if (convertToMp3 == null) {
        break missingId;
      }

      id = R.id.fileName;
      TextView fileName = ViewBindings.findChildViewById(rootView, id);
      if (fileName == null) {
        break missingId;
      }

      id = R.id.guideline3;
      Guideline guideline3 = ViewBindings.findChildViewById(rootView, id);
      if (guideline3 == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; another root type raises
      // ClassCastException here.
      return new ItemDownloadFileBinding((ConstraintLayout) rootView, convertToMp3, fileName,
          guideline3, image);
    }
    // Builds the message from the resource name of the failed id; if only the image lookup failed,
    // the name ends in id/image.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
