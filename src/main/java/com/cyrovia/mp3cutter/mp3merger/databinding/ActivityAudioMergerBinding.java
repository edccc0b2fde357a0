/*
 * Binds the activity_audio_merger layout to typed, final fields for its nine required children.
 * inflate creates the tree from the layout resource and hands its root to bind. bind resolves each
 * child by id and builds the instance only when all nine are found; otherwise it throws naming the
 * first missing one. Three children become nested bindings: ad_layout_Native, searchBar and
 * toolbar.
 */
package com.cyrovia.mp3cutter.mp3merger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrovia.mp3cutter.mp3merger.R;

public final class ActivityAudioMergerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as FrameLayout here, so the adConstraint view in this layout must be a FrameLayout or
   * the lookup's cast fails.
   */
  @NonNull
  public final FrameLayout adConstraint;

  @NonNull
  public final NativeFrameLayoutBinding adLayoutNative;

  @NonNull
  public final RecyclerView listViewMergeAudio;

  @NonNull
  public final TextView nextBtn;

  @NonNull
  public final ImageView noMusicFound;

  /**
   * Nested binding over the searchBar child, giving access to the views inside that included
   * layout.
   */
  @NonNull
  public final LayoutSearchBarBinding searchBar;

  @NonNull
  public final TextView selected;

  @NonNull
  public final GeneralToolbarBinding toolbar;

  @NonNull
  public final View view;

  private ActivityAudioMergerBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout adConstraint, @NonNull NativeFrameLayoutBinding adLayoutNative,
      @NonNull RecyclerView listViewMergeAudio, @NonNull TextView nextBtn,
      @NonNull ImageView noMusicFound, @NonNull LayoutSearchBarBinding searchBar,
      @NonNull TextView selected, @NonNull GeneralToolbarBinding toolbar, @NonNull View view) {
    this.rootView = rootView;
    this.adConstraint = adConstraint;
    this.adLayoutNative = adLayoutNative;
    this.listViewMergeAudio = listViewMergeAudio;
    this.nextBtn = nextBtn;
    this.noMusicFound = noMusicFound;
    this.searchBar = searchBar;
    this.selected = selected;
    this.toolbar = toolbar;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAudioMergerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAudioMergerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so the returned view is the layout root, which bind needs. A true
    // parent attach is done by addView below.
    View root = inflater.inflate(R.layout.activity_audio_merger, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The nine lookups run in a fixed order, and the first absent id ends the search and is the only
   * one reported.
   */
  @NonNull
  public static ActivityAudioMergerBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id left in "id" for the error below.
    int id;
    missingId: {
      id = R.id.adConstraint;
      FrameLayout adConstraint = ViewBindings.findChildViewById(rootView, id);
      if (adConstraint == null) {
        break missingId;
      }

      id = R.id.ad_layout_Native;
      View adLayoutNative = ViewBindings.findChildViewById(rootView, id);
      if (adLayoutNative == null) {
        break missingId;
      }
      NativeFrameLayoutBinding binding_adLayoutNative = NativeFrameLayoutBinding.bind(adLayoutNative);

      id = R.id.listViewMergeAudio;
      RecyclerView listViewMergeAudio = ViewBindings.findChildViewById(rootView, id);
      if (listViewMergeAudio == null) {
        break missingId;
      }

      id = R.id.next_btn;
      // The same R.id value is bound as a TextView here but as an ImageView in
      // ActivityAudioCutterLargeBinding. The field type comes from each layout, not from the id.
      TextView nextBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextBtn == null) {
        break missingId;
      }

      id = R.id.no_music_found;
      ImageView noMusicFound = ViewBindings.findChildViewById(rootView, id);
      if (noMusicFound == null) {
        break missingId;
      }

      id = R.id.searchBar;
      View searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }
      // LayoutSearchBarBinding.bind runs its own lookups inside the search bar and may throw for
      // its own missing views.
      LayoutSearchBarBinding binding_searchBar = LayoutSearchBarBinding.bind(searchBar);

      id = R.id.selected;
      TextView selected = ViewBindings.findChildViewById(rootView, id);
      if (selected == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      GeneralToolbarBinding binding_toolbar = GeneralToolbarBinding.bind(toolbar);

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The root cast needs the layout root to be a ConstraintLayout, or it throws
      // ClassCastException.
      return new ActivityAudioMergerBinding((ConstraintLayout) rootView, adConstraint,
          binding_adLayoutNative, listViewMergeAudio, nextBtn, noMusicFound, binding_searchBar,
          selected, binding_toolbar, view);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
