/*
 * Binds the views of the activity_music_player layout to typed fields for MusicPlayerActivity,
 * which reads its playback buttons, seek bar, time labels, toolbar and native ad frame from them.
 * inflate creates the layout without attaching it, adds it to the parent if asked, and passes the
 * root to bind. bind looks up each required child by id in a fixed order and wraps the included
 * toolbar and ad frame in their own binding classes. A missing child stops binding with a
 * NullPointerException naming that id.
 */
package com.cyrovia.mp3cutter.mp3merger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrovia.mp3cutter.mp3merger.R;

public final class ActivityMusicPlayerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnRepeat;

  @NonNull
  public final ImageView btnShuffle;

  @NonNull
  public final TextView curTime;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView imageView6;

  /**
   * Seek bar whose maximum and progress the player activity sets in milliseconds.
   */
  @NonNull
  public final SeekBar mSeekBar;

  @NonNull
  public final ConstraintLayout musicplayerAdConstraint;

  /**
   * Nested binding for the native ad frame; the player activity takes its shimmer container from
   * here.
   */
  @NonNull
  public final LayoutNativeAdFrameBinding musicplayerAdLayout;

  @NonNull
  public final ImageView nextIcon;

  @NonNull
  public final ImageView playIcon;

  @NonNull
  public final ImageView prevIcon;

  @NonNull
  public final TextView songTitle;

  /**
   * Nested binding for the shared toolbar layout, which provides the toolbar, its title text and a
   * sort icon that the player activity hides.
   */
  @NonNull
  public final GeneralToolbarBinding toolbar;

  @NonNull
  public final TextView totalTime;

  private ActivityMusicPlayerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnRepeat, @NonNull ImageView btnShuffle, @NonNull TextView curTime,
      @NonNull ImageView image, @NonNull ImageView imageView6, @NonNull SeekBar mSeekBar,
      @NonNull ConstraintLayout musicplayerAdConstraint,
      @NonNull LayoutNativeAdFrameBinding musicplayerAdLayout, @NonNull ImageView nextIcon,
      @NonNull ImageView playIcon, @NonNull ImageView prevIcon, @NonNull TextView songTitle,
      @NonNull GeneralToolbarBinding toolbar, @NonNull TextView totalTime) {
    this.rootView = rootView;
    this.btnRepeat = btnRepeat;
    this.btnShuffle = btnShuffle;
    this.curTime = curTime;
    this.image = image;
    this.imageView6 = imageView6;
    this.mSeekBar = mSeekBar;
    this.musicplayerAdConstraint = musicplayerAdConstraint;
    this.musicplayerAdLayout = musicplayerAdLayout;
    this.nextIcon = nextIcon;
    this.playIcon = playIcon;
    this.prevIcon = prevIcon;
    this.songTitle = songTitle;
    this.toolbar = toolbar;
    this.totalTime = totalTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMusicPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMusicPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached and added by hand below, so false leaves it
    // detached and true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_music_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMusicPlayerBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which names it in the exception.
    int id;
    // Children are checked one after another, so when several are missing, the exception names the
    // first missing one in this order.
    missingId: {
      id = R.id.btnRepeat;
      ImageView btnRepeat = ViewBindings.findChildViewById(rootView, id);
      if (btnRepeat == null) {
        break missingId;
      }

      id = R.id.btnShuffle;
      ImageView btnShuffle = ViewBindings.findChildViewById(rootView, id);
      if (btnShuffle == null) {
        break missingId;
      }

      id = R.id.curTime;
      TextView curTime = ViewBindings.findChildViewById(rootView, id);
      if (curTime == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.imageView6;
      ImageView imageView6 = ViewBindings.findChildViewById(rootView, id);
      if (imageView6 == null) {
        break missingId;
      }

      id = R.id.mSeekBar;
      SeekBar mSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (mSeekBar == null) {
        break missingId;
      }

      id = R.id.musicplayerAdConstraint;
      ConstraintLayout musicplayerAdConstraint = ViewBindings.findChildViewById(rootView, id);
      if (musicplayerAdConstraint == null) {
        break missingId;
      }

      id = R.id.musicplayer_ad_layout;
      View musicplayerAdLayout = ViewBindings.findChildViewById(rootView, id);
      if (musicplayerAdLayout == null) {
        break missingId;
      }
      // The view with this id only holds the included layout; LayoutNativeAdFrameBinding.bind
      // resolves the children inside it.
      LayoutNativeAdFrameBinding binding_musicplayerAdLayout = LayoutNativeAdFrameBinding.bind(musicplayerAdLayout);

      id = R.id.nextIcon;
      ImageView nextIcon = ViewBindings.findChildViewById(rootView, id);
      if (nextIcon == null) {
        break missingId;
      }

      id = R.id.playIcon;
      ImageView playIcon = ViewBindings.findChildViewById(rootView, id);
      if (playIcon == null) {
        break missingId;
      }

      id = R.id.prevIcon;
      ImageView prevIcon = ViewBindings.findChildViewById(rootView, id);
      if (prevIcon == null) {
        break missingId;
      }

      id = R.id.songTitle;
      TextView songTitle = ViewBindings.findChildViewById(rootView, id);
      if (songTitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar is likewise an included layout, bound through GeneralToolbarBinding.
      GeneralToolbarBinding binding_toolbar = GeneralToolbarBinding.bind(toolbar);

      id = R.id.totalTime;
      TextView totalTime = ViewBindings.findChildViewById(rootView, id);
      if (totalTime == null) {
        break missingId;
      }

      // The root view must be a ConstraintLayout, or this cast fails.
      return new ActivityMusicPlayerBinding((ConstraintLayout) rootView, btnRepeat, btnShuffle,
          curTime, image, imageView6, mSeekBar, musicplayerAdConstraint,
          binding_musicplayerAdLayout, nextIcon, playIcon, prevIcon, songTitle, binding_toolbar,
          totalTime);
    }
    // getResourceName turns the numeric id back into its package:type/name form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
