/*
 * Gives typed view access for the activity_video_list layout. inflate builds the tree and passes
 * its root to bind, which requires every listed id. bind wraps the ad, search bar and toolbar
 * includes in their own bindings and builds the instance through a private constructor. The first
 * missing id is reported in a thrown NullPointerException.
 */
package com.cyrovia.mp3cutter.mp3merger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrovia.mp3cutter.mp3merger.R;

/**
 * No field aliases the root here; it is reachable only through getRoot.
 */
public final class ActivityVideoListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adConstraint;

  @NonNull
  public final NativeFrameLayoutBinding adLayoutNative;

  @NonNull
  public final ImageView browseByGallery;

  @NonNull
  public final View line;

  @NonNull
  public final ImageView noMusicFound;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Binding for the included search bar layout, so its inner views are accessed through this
   * object.
   */
  @NonNull
  public final LayoutSearchBarBinding searchBar;

  @NonNull
  public final GeneralToolbarBinding toolbar;

  private ActivityVideoListBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout adConstraint, @NonNull NativeFrameLayoutBinding adLayoutNative,
      @NonNull ImageView browseByGallery, @NonNull View line, @NonNull ImageView noMusicFound,
      @NonNull RecyclerView recyclerView, @NonNull LayoutSearchBarBinding searchBar,
      @NonNull GeneralToolbarBinding toolbar) {
    this.rootView = rootView;
    this.adConstraint = adConstraint;
    this.adLayoutNative = adLayoutNative;
    this.browseByGallery = browseByGallery;
    this.line = line;
    this.noMusicFound = noMusicFound;
    this.recyclerView = recyclerView;
    this.searchBar = searchBar;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only supplies layout params to the inflater; the root is attached by hand, and parent
   * must be non-null when attachToParent is true.
   */
  @NonNull
  public static ActivityVideoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_video_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView is cast to ConstraintLayout only in the return, so a different root type fails there
   * after all lookups have passed.
   */
  @NonNull
  public static ActivityVideoListBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      // adConstraint is checked first, so it is the name reported if it and any later ids are all
      // absent.
      id = R.id.adConstraint;
      FrameLayout adConstraint = ViewBindings.findChildViewById(rootView, id);
      if (adConstraint == null) {
        break missingId;
      }

      id = R.id.ad_layout_Native;
      View ad_layout_Native = ViewBindings.findChildViewById(rootView, id);
      if (ad_layout_Native == null) {
        break missingId;
      }
      NativeFrameLayoutBinding binding_adLayoutNative = NativeFrameLayoutBinding.bind(ad_layout_Native);

      id = R.id.browseByGallery;
      ImageView browseByGallery = ViewBindings.findChildViewById(rootView, id);
      if (browseByGallery == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.no_music_found;
      ImageView noMusicFound = ViewBindings.findChildViewById(rootView, id);
      if (noMusicFound == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.searchBar;
      View searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }
      // Bound immediately after its container is found; an exception from this call escapes before
      // toolbar is checked.
      LayoutSearchBarBinding binding_searchBar = LayoutSearchBarBinding.bind(searchBar);

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      GeneralToolbarBinding binding_toolbar = GeneralToolbarBinding.bind(toolbar);

      // Only reached when every lookup succeeded; each include is passed as its binding object,
      // not as the raw view.
      return new ActivityVideoListBinding((ConstraintLayout) rootView, adConstraint,
          binding_adLayoutNative, browseByGallery, line, noMusicFound, recyclerView,
          binding_searchBar, binding_toolbar);
    }
    // Reached only by a break; getResourceName turns the int id into its package:type/entry name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
