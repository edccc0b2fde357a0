/*
 * Binds a search-bar layout, exposing its EditText and an inner ConstraintLayout. inflate builds
 * the tree and passes the root to bind. bind requires both children to be present before
 * constructing the holder, and the root itself must be a ConstraintLayout.
 */
package com.cyrovia.mp3cutter.mp3merger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrovia.mp3cutter.mp3merger.R;

public final class LayoutSearchBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText edtSearchBar;

  /**
   * Looked up by id below the root rather than taken from it, so it is a separate field from
   * getRoot() even though both are ConstraintLayouts.
   */
  @NonNull
  public final ConstraintLayout searchBarLayout;

  private LayoutSearchBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText edtSearchBar, @NonNull ConstraintLayout searchBarLayout) {
    this.rootView = rootView;
    this.edtSearchBar = edtSearchBar;
    this.searchBarLayout = searchBarLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSearchBarBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so no LayoutParams are built for the root; the caller attaches getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSearchBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the addView below does when asked, and that call throws
    // NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.layout_search_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSearchBarBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one not found breaks out with its id.
    int id;
    // edtSearchBar is checked first, so a layout lacking both children reports edtSearchBar.
    missingId: {
      id = R.id.edtSearchBar;
      EditText edtSearchBar = ViewBindings.findChildViewById(rootView, id);
      if (edtSearchBar == null) {
        break missingId;
      }

      id = R.id.searchBarLayout;
      ConstraintLayout searchBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchBarLayout == null) {
        break missingId;
      }

      return new LayoutSearchBarBinding((ConstraintLayout) rootView, edtSearchBar, searchBarLayout);
    }
    // The message carries the full resource name of the id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
