/*
 * Wraps the activity_multi_video_selector layout and exposes its required child views as final
 * fields. Three of those fields (the ad area, the search bar and the toolbar) are nested bindings
 * over included layouts rather than plain views. Callers get an instance from inflate, which
 * builds the view tree and hands it to bind, or they call bind directly on a tree they already
 * hold. bind looks up every child before it constructs anything, so a finished instance never
 * holds a missing view.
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

public final class ActivityMultiVideoSelectorBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, so callers attach the whole tree through the
   * interface method.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not a plain view but the binding of the included layout found under ad_layout_Native; reach
   * its inner views through this object.
   */
  @NonNull
  public final NativeFrameLayoutBinding adLayoutNative;

  @NonNull
  public final TextView nextBtn;

  @NonNull
  public final ImageView noMusicFound;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LayoutSearchBarBinding searchBar;

  @NonNull
  public final GeneralToolbarBinding toolbar;

  private ActivityMultiVideoSelectorBinding(@NonNull ConstraintLayout rootView, @NonNull NativeFrameLayoutBinding adLayoutNative, @NonNull TextView nextBtn, @NonNull ImageView noMusicFound, @NonNull RecyclerView recyclerView, @NonNull LayoutSearchBarBinding searchBar, @NonNull GeneralToolbarBinding toolbar) {
    this.rootView = rootView;
    this.adLayoutNative = adLayoutNative;
    this.nextBtn = nextBtn;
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
  public static ActivityMultiVideoSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the XML root's layout_ attributes produce no LayoutParams, so the
    // container the view is later added to decides its size.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMultiVideoSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so LayoutParams are built for its type. attachToRoot is false and
    // attaching is done below, so attachToParent true with a null parent fails with a
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_multi_video_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMultiVideoSelectorBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id, so breaking out leaves id naming the first missing view in
    // this order. For example, with next_btn absent the ad layout check passes, id becomes
    // next_btn, and the throw below names it.
    missingId: {
      id = R.id.ad_layout_Native;
      View adLayoutNative = ViewBindings.findChildViewById(rootView, id);
      if (adLayoutNative == null) {
        break missingId;
      }
      // The nested bind checks the included layout's own required views and throws from there if
      // one of them is absent.
      NativeFrameLayoutBinding binding_adLayoutNative = NativeFrameLayoutBinding.bind(adLayoutNative);

      id = R.id.next_btn;
      // findChildViewById is generic, so the result is cast to TextView at this assignment; a view
      // of another class with this id throws ClassCastException instead of breaking out.
      TextView nextBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextBtn == null) {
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
      LayoutSearchBarBinding binding_searchBar = LayoutSearchBarBinding.bind(searchBar);

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      GeneralToolbarBinding binding_toolbar = GeneralToolbarBinding.bind(toolbar);

      // The cast assumes the layout's root is a ConstraintLayout.
      return new ActivityMultiVideoSelectorBinding((ConstraintLayout) rootView, binding_adLayoutNative, nextBtn, noMusicFound, recyclerView, binding_searchBar, binding_toolbar);
    }
    // Reached only through a break; getResourceName turns the int into a readable package:id/name
    // form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
