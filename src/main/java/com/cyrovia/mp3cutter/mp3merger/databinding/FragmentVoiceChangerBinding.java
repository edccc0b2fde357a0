/*
 * Binds the views of the fragment_voice_changer layout to typed fields: a placeholder TextView, an
 * ImageView and a RecyclerView held by a ConstraintLayout root. inflate creates the views and
 * passes the root to bind. bind checks the three IDs in a set order and constructs the object only
 * when all are found; otherwise it throws with the first missing resource name, so fields are
 * never null.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrovia.mp3cutter.mp3merger.R;

public final class FragmentVoiceChangerBinding implements ViewBinding {
  /**
   * getRoot returns this view, the top of the tree built or wrapped by bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView noFileTextPlaceholder;

  @NonNull
  public final ImageView noMedia;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentVoiceChangerBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView noFileTextPlaceholder, @NonNull ImageView noMedia,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.noFileTextPlaceholder = noFileTextPlaceholder;
    this.noMedia = noMedia;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVoiceChangerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the result has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVoiceChangerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lends layout params only. false defers attachment to the conditional addView that
    // follows.
    View root = inflater.inflate(R.layout.fragment_voice_changer, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true causes NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVoiceChangerBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.no_file_TextPlaceholder;
      TextView noFileTextPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (noFileTextPlaceholder == null) {
        break missingId;
      }

      id = R.id.no_media;
      ImageView noMedia = ViewBindings.findChildViewById(rootView, id);
      if (noMedia == null) {
        break missingId;
      }

      // Last lookup. If it succeeds, all three fields are known non-null before the constructor
      // runs.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root is cast only here, after the lookups, so a wrong root type surfaces as
      // ClassCastException rather than a missing-view error.
      return new FragmentVoiceChangerBinding((ConstraintLayout) rootView, noFileTextPlaceholder,
          noMedia, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
