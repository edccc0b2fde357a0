/*
 * Binds a media row rooted at a ConstraintLayout with seven required children: a plain image view,
 * a CardView, two AppCompat image views, a nested ConstraintLayout and two AppCompat text views.
 * It has the same set as ItemVideoBinding minus the delete icon. inflate inflates the layout
 * detached, attaches it to the parent only when asked, then passes the root to bind. bind resolves
 * the children by id in order and throws on the first missing one.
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

public final class ItemVoiceChangerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView audioThumbnail;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final AppCompatImageView ivThumbnail;

  @NonNull
  public final AppCompatImageView options;

  /**
   * A nested layout kept as its own field; the search runs through the root's whole tree, so
   * nesting depth does not affect the lookup.
   */
  @NonNull
  public final ConstraintLayout rightSideBtns;

  @NonNull
  public final AppCompatTextView tvSize;

  @NonNull
  public final AppCompatTextView tvVideoName;

  /**
   * Private, so instances only come from bind, after all eight references have been found.
   */
  private ItemVoiceChangerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView audioThumbnail, @NonNull CardView cardView,
      @NonNull AppCompatImageView ivThumbnail, @NonNull AppCompatImageView options,
      @NonNull ConstraintLayout rightSideBtns, @NonNull AppCompatTextView tvSize,
      @NonNull AppCompatTextView tvVideoName) {
    this.rootView = rootView;
    this.audioThumbnail = audioThumbnail;
    this.cardView = cardView;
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
  public static ItemVoiceChangerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVoiceChangerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false gives the root matching layout params without
    // adding it to the parent yet.
    View root = inflater.inflate(R.layout.item_voice_changer, parent, false);
    if (attachToParent) {
      // Needs a non-null parent, since this runs whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVoiceChangerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every lookup stores its id before searching, so a break out of this block leaves id naming
    // the missing view for the message below.
    missingId: {
      // The layout id is audio_thumbnail while the field is audioThumbnail; this lookup must
      // follow any rename of the id.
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

      // The id right_side_btns maps to the field rightSideBtns; both names must stay in step with
      // the layout.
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

      // The cast assumes the layout root is a ConstraintLayout; another root raises
      // ClassCastException.
      return new ItemVoiceChangerBinding((ConstraintLayout) rootView, audioThumbnail, cardView,
          ivThumbnail, options, rightSideBtns, tvSize, tvVideoName);
    }
    // The message carries the resource name of the failed id; if only tvSize were missing, it
    // would end in id/tvSize.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
