/*
 * Binds a list-item layout rooted in a ConstraintLayout, giving typed access to three image views
 * and a file-name text view. inflate produces the view tree and passes its root to bind. bind
 * resolves the four children in order and throws on the first missing one. Only then does the
 * private constructor store the references.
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

public final class LayoutReorderSongsItemBinding implements ViewBinding {
  /**
   * bind casts the given root to ConstraintLayout, so a root of another type throws
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final ImageView imageViewClearReorder;

  @NonNull
  public final TextView textViewFileNameReorder;

  /**
   * Reachable only through bind, after every child has been found non-null.
   */
  private LayoutReorderSongsItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView3, @NonNull ImageView imageView4,
      @NonNull ImageView imageViewClearReorder, @NonNull TextView textViewFileNameReorder) {
    this.rootView = rootView;
    this.imageView3 = imageView3;
    this.imageView4 = imageView4;
    this.imageViewClearReorder = imageViewClearReorder;
    this.textViewFileNameReorder = textViewFileNameReorder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutReorderSongsItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach; the caller is responsible for adding getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutReorderSongsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView below, so the returned root is the item view itself.
    // Passing true with a null parent throws NullPointerException at that call.
    View root = inflater.inflate(R.layout.layout_reorder_songs_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutReorderSongsItemBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one not found breaks out with its id.
    int id;
    // The checks run in the order imageView3, imageView4, imageViewClearReorder,
    // textViewFileNameReorder. If imageView4 and the text view were both absent, only imageView4
    // would be named in the exception.
    missingId: {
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

      id = R.id.imageViewClearReorder;
      ImageView imageViewClearReorder = ViewBindings.findChildViewById(rootView, id);
      if (imageViewClearReorder == null) {
        break missingId;
      }

      id = R.id.textViewFileNameReorder;
      TextView textViewFileNameReorder = ViewBindings.findChildViewById(rootView, id);
      if (textViewFileNameReorder == null) {
        break missingId;
      }

      return new LayoutReorderSongsItemBinding((ConstraintLayout) rootView, imageView3, imageView4,
          imageViewClearReorder, textViewFileNameReorder);
    }
    // getResourceName yields the full "package:id/entry" name of the id whose lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
