/*
 * Binds a layout holding a thumbnail image, a file name text, a duration text, a selector image
 * and another image inside a card, all under a ConstraintLayout root. Both inflate overloads
 * produce the view tree and pass it to bind. bind resolves the six children in order and
 * constructs the binding only when every one is present. Otherwise it throws a
 * NullPointerException naming the first absent id.
 */
package com.cyrovia.mp3cutter.mp3merger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrovia.mp3cutter.mp3merger.R;

public final class VideoListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView image;

  /**
   * This field is typed as CardView, and the lookup in bind assigns to this type, so the view with
   * id main_card in this layout must be a CardView.
   */
  @NonNull
  public final CardView mainCard;

  @NonNull
  public final ImageView selector;

  @NonNull
  public final ImageView thumnail;

  @NonNull
  public final TextView timeDuration;

  @NonNull
  public final TextView txtFileName;

  private VideoListBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView image,
      @NonNull CardView mainCard, @NonNull ImageView selector, @NonNull ImageView thumnail,
      @NonNull TextView timeDuration, @NonNull TextView txtFileName) {
    this.rootView = rootView;
    this.image = image;
    this.mainCard = mainCard;
    this.selector = selector;
    this.thumnail = thumnail;
    this.timeDuration = timeDuration;
    this.txtFileName = txtFileName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflated root is returned as is and added to parent below only
    // when asked. A null parent with attachToParent true throws.
    View root = inflater.inflate(R.layout.video_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoListBinding bind(@NonNull View rootView) {
    int id;
    // Each id is assigned before its search, so a break leaves id pointing at the missing view.
    // For example, if image and thumnail are both absent, image is checked first and is the one
    // reported.
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.main_card;
      CardView mainCard = ViewBindings.findChildViewById(rootView, id);
      if (mainCard == null) {
        break missingId;
      }

      id = R.id.selector;
      ImageView selector = ViewBindings.findChildViewById(rootView, id);
      if (selector == null) {
        break missingId;
      }

      id = R.id.thumnail;
      ImageView thumnail = ViewBindings.findChildViewById(rootView, id);
      if (thumnail == null) {
        break missingId;
      }

      id = R.id.time_duration;
      TextView timeDuration = ViewBindings.findChildViewById(rootView, id);
      if (timeDuration == null) {
        break missingId;
      }

      id = R.id.txtFileName;
      TextView txtFileName = ViewBindings.findChildViewById(rootView, id);
      if (txtFileName == null) {
        break missingId;
      }

      return new VideoListBinding((ConstraintLayout) rootView, image, mainCard, selector, thumnail,
          timeDuration, txtFileName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
