/*
 * Gives typed access to the views of the fragment_merger layout: an empty-state text and image,
 * and the list. Both inflate methods inflate the layout and hand its root to bind. bind looks up
 * each required child by id and builds the binding only when every lookup succeeds. Otherwise it
 * throws with the resource name of the first id it could not find.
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

public final class FragmentMergerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView noFileTextPlaceholder;

  @NonNull
  public final ImageView noMedia;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentMergerBinding(@NonNull ConstraintLayout rootView, @NonNull TextView noFileTextPlaceholder, @NonNull ImageView noMedia, @NonNull RecyclerView recyclerView) {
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
  public static FragmentMergerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMergerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and added by hand only when asked, so bind receives the
    // layout's own root and not the parent.
    View root = inflater.inflate(R.layout.fragment_merger, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMergerBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so breaking out of this block leaves id naming the
    // view that was missing.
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

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root view must be a ConstraintLayout, or this cast throws.
      return new FragmentMergerBinding((ConstraintLayout) rootView, noFileTextPlaceholder, noMedia, recyclerView);
    }
    // Only reached through a break, when a lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
