/*
 * Binds a media row rooted at a ConstraintLayout with eight required children: a plain image view,
 * a CardView, three AppCompat image views, a nested ConstraintLayout and two AppCompat text views.
 * inflate inflates the layout detached, attaches it to the parent only on request, and passes the
 * root to bind. bind resolves the children by id in declaration order and throws on the first one
 * missing; the returned binding holds final references to that one view tree.
 */
package com.cyrovia.mp3cutter.mp3merger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrovia.mp3cutter.mp3merger.R;

public final class ItemVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView audioThumbnail;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final AppCompatImageView itemDelete;

  @NonNull
  public final AppCompatImageView ivThumbnail;

  @NonNull
  public final AppCompatImageView options;

  /**
   * A nested layout exposed as its own field; lookups are not limited to direct children of the
   * root, so its id is found wherever it sits in the tree.
   */
  @NonNull
  public final ConstraintLayout rightSideBtns;

  @NonNull
  public final AppCompatTextView tvSize;

  @NonNull
  public final AppCompatTextView tvVideoName;

  /**
   * Private, so every instance comes from bind and all nine references are non-null.
   */
  private ItemVideoBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView audioThumbnail,
      @NonNull CardView cardView, @NonNull AppCompatImageView itemDelete,
      @NonNull AppCompatImageView ivThumbnail, @NonNull AppCompatImageView options,
      @NonNull ConstraintLayout rightSideBtns, @NonNull AppCompatTextView tvSize,
      @NonNull AppCompatTextView tvVideoName) {
    this.rootView = rootView;
    this.audioThumbnail = audioThumbnail;
    this.cardView = cardView;
    this.itemDelete = itemDelete;
    this.ivThumbnail = ivThumbnail;
    this.options = options;
    this.rightSideBtns = rightSideBtns;
    this.tvSize = tvSize;
    this.tvVideoName = tvVideoName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attach set to false gives the root layout params from the
    // parent without adding it yet.
    View root = inflater.inflate(R.layout.item_video, parent, false);
    if (attachToParent) {
      // Only reached when attachToParent is true, which needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup sets id first, so breaking out of this block leaves id naming the view that was
    // not found.
    missingId: {
      id = R.id.audio_thumbnail;
      ImageView audioThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (audioThumbnail == null) {
        break missingId;
      }

      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      // The layout id is item_delete, not itemDelete; changing the id in the layout requires
      // changing this lookup.
      id = R.id.item_delete;
      AppCompatImageView itemDelete = ViewBindings.findChildViewById(rootView, id);
      if (itemDelete == null) {
        break missingId;
      }

      id = R.id.ivThumbnail;
      AppCompatImageView ivThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (ivThumbnail == null) {
        break missingId;
      }

      id = R.id.options;
      AppCompatImageView options = ViewBindings.findChildViewById(rootView, id);
      if (options == null) {
        break missingId;
      }

      // Same naming split here: right_side_btns in the layout, rightSideBtns as the field.
      id = R.id.right_side_btns;
      ConstraintLayout rightSideBtns = ViewBindings.findChildViewById(rootView, id);
      if (rightSideBtns == null) {
        break missingId;
      }

      id = R.id.tvSize;
      AppCompatTextView tvSize = ViewBindings.findChildViewById(rootView, id);
      if (tvSize == null) {
        break missingId;
      }

      id = R.id.tvVideoName;
      AppCompatTextView tvVideoName = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoName == null) {
        break missingId;
      }

      // The cast assumes the root is a ConstraintLayout; another root type raises
      // ClassCastException.
      return new ItemVideoBinding((ConstraintLayout) rootView, audioThumbnail, cardView, itemDelete,
          ivThumbnail, options, rightSideBtns, tvSize, tvVideoName);
    }
    // Looks up the resource name of the failed id for the message; if only the name text view were
    // missing, it would end in id/tvVideoName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
