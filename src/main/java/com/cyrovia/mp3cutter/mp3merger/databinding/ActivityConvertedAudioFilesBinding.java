/*
 * Binds the views of the activity_converted_audio_files layout to typed fields. inflate creates
 * the layout without attaching it, adds it to the parent if asked, and hands the root to bind,
 * which looks up each required child by id and wraps included layouts in their own binding
 * classes. A missing child stops binding with a NullPointerException naming that id.
 */
package com.cyrovia.mp3cutter.mp3merger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrovia.mp3cutter.mp3merger.R;

public final class ActivityConvertedAudioFilesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Binding for the included banner ad layout, built from the child whose id is ad.
   */
  @NonNull
  public final BannerAdBinding ad;

  @NonNull
  public final ImageView noMusicFound;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ConstraintLayout saveFileHomeAdConstraint;

  /**
   * Binding for the included native ad frame layout, built from the child whose id is
   * save_files_home_ad_layout.
   */
  @NonNull
  public final LayoutNativeAdFrameBinding saveFilesHomeAdLayout;

  @NonNull
  public final GeneralToolbarBinding toolbar;

  private ActivityConvertedAudioFilesBinding(@NonNull ConstraintLayout rootView,
      @NonNull BannerAdBinding ad, @NonNull ImageView noMusicFound,
      @NonNull RecyclerView recyclerView, @NonNull ConstraintLayout saveFileHomeAdConstraint,
      @NonNull LayoutNativeAdFrameBinding saveFilesHomeAdLayout,
      @NonNull GeneralToolbarBinding toolbar) {
    this.rootView = rootView;
    this.ad = ad;
    this.noMusicFound = noMusicFound;
    this.recyclerView = recyclerView;
    this.saveFileHomeAdConstraint = saveFileHomeAdConstraint;
    this.saveFilesHomeAdLayout = saveFilesHomeAdLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConvertedAudioFilesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConvertedAudioFilesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached and added by hand below, so false leaves it
    // detached and true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_converted_audio_files, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConvertedAudioFilesBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      id = R.id.ad;
      View ad = ViewBindings.findChildViewById(rootView, id);
      if (ad == null) {
        break missingId;
      }
      // Included layouts are bound as soon as their container is found, before the remaining
      // children are looked up.
      BannerAdBinding binding_ad = BannerAdBinding.bind(ad);

      id = R.id.no_music_found;
      ImageView noMusicFound = ViewBindings.findChildViewById(rootView, id);
      if (noMusicFound == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.saveFileHomeAdConstraint;
      ConstraintLayout saveFileHomeAdConstraint = ViewBindings.findChildViewById(rootView, id);
      if (saveFileHomeAdConstraint == null) {
        break missingId;
      }

      id = R.id.save_files_home_ad_layout;
      View saveFilesHomeAdLayout = ViewBindings.findChildViewById(rootView, id);
      if (saveFilesHomeAdLayout == null) {
        break missingId;
      }
      LayoutNativeAdFrameBinding binding_saveFilesHomeAdLayout = LayoutNativeAdFrameBinding.bind(saveFilesHomeAdLayout);

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      GeneralToolbarBinding binding_toolbar = GeneralToolbarBinding.bind(toolbar);

      // The root view must be a ConstraintLayout, or this cast fails.
      return new ActivityConvertedAudioFilesBinding((ConstraintLayout) rootView, binding_ad,
          noMusicFound, recyclerView, saveFileHomeAdConstraint, binding_saveFilesHomeAdLayout,
          binding_toolbar);
    }
    // getResourceName turns the numeric id back into its package:type/name form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
