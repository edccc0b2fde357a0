/*
 * Gives typed, non-null access to the views of the activity_video_compress layout. Either inflate
 * overload builds the view tree and passes its root to bind. bind looks up each required child by
 * id in a fixed order and wraps the two included sub-layouts in their own binding objects. It then
 * hands everything to the private constructor. The resulting instance only holds references and
 * does no work after construction. A layout that lacks any listed id makes bind throw instead of
 * returning a partly filled binding.
 */
package com.cyrovia.mp3cutter.mp3merger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrovia.mp3cutter.mp3merger.R;

/**
 * Every field is final and set once by the constructor, so bind must make a new instance whenever
 * the view tree is rebuilt.
 */
public final class ActivityVideoCompressBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; the public field main refers to this same
   * object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Binding for the included ad layout rather than a plain View; the included layout's own
   * children are reached through this object.
   */
  @NonNull
  public final NativeFrameLayoutBinding adLayoutNative;

  @NonNull
  public final TextView compressBtn;

  @NonNull
  public final TextView durationFrom;

  @NonNull
  public final TextView durationTo;

  @NonNull
  public final ImageView iconVideoPause;

  @NonNull
  public final ImageView iconVideoPlay;

  @NonNull
  public final LinearLayout largeBtn;

  @NonNull
  public final RadioButton largeRb;

  @NonNull
  public final ConstraintLayout layoutSurfaceView;

  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout linearLayout10;

  @NonNull
  public final LinearLayout linearLayout7;

  @NonNull
  public final LinearLayout linearLayout9;

  /**
   * Not looked up by id: bind casts the root itself into this field, so it is always identical to
   * getRoot().
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final ConstraintLayout mainCard;

  @NonNull
  public final LinearLayout mediumBtn;

  @NonNull
  public final RadioButton mediumRb;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView sizeAfter;

  @NonNull
  public final TextView sizeBefore;

  @NonNull
  public final LinearLayout smallBtn;

  @NonNull
  public final RadioButton smallRb;

  /**
   * Binding for the included toolbar layout, built from the child view found under the toolbar id.
   */
  @NonNull
  public final GeneralToolbarBinding toolbar;

  @NonNull
  public final ConstraintLayout vidLayout;

  @NonNull
  public final VideoView videoLoader;

  @NonNull
  public final ConstraintLayout videotoAudioAdConstraint;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null.
   */
  private ActivityVideoCompressBinding(@NonNull ConstraintLayout rootView,
      @NonNull NativeFrameLayoutBinding adLayoutNative, @NonNull TextView compressBtn,
      @NonNull TextView durationFrom, @NonNull TextView durationTo,
      @NonNull ImageView iconVideoPause, @NonNull ImageView iconVideoPlay,
      @NonNull LinearLayout largeBtn, @NonNull RadioButton largeRb,
      @NonNull ConstraintLayout layoutSurfaceView, @NonNull View line,
      @NonNull LinearLayout linearLayout10, @NonNull LinearLayout linearLayout7,
      @NonNull LinearLayout linearLayout9, @NonNull ConstraintLayout main,
      @NonNull ConstraintLayout mainCard, @NonNull LinearLayout mediumBtn,
      @NonNull RadioButton mediumRb, @NonNull SeekBar seekBar, @NonNull TextView sizeAfter,
      @NonNull TextView sizeBefore, @NonNull LinearLayout smallBtn, @NonNull RadioButton smallRb,
      @NonNull GeneralToolbarBinding toolbar, @NonNull ConstraintLayout vidLayout,
      @NonNull VideoView videoLoader, @NonNull ConstraintLayout videotoAudioAdConstraint) {
    this.rootView = rootView;
    this.adLayoutNative = adLayoutNative;
    this.compressBtn = compressBtn;
    this.durationFrom = durationFrom;
    this.durationTo = durationTo;
    this.iconVideoPause = iconVideoPause;
    this.iconVideoPlay = iconVideoPlay;
    this.largeBtn = largeBtn;
    this.largeRb = largeRb;
    this.layoutSurfaceView = layoutSurfaceView;
    this.line = line;
    this.linearLayout10 = linearLayout10;
    this.linearLayout7 = linearLayout7;
    this.linearLayout9 = linearLayout9;
    this.main = main;
    this.mainCard = mainCard;
    this.mediumBtn = mediumBtn;
    this.mediumRb = mediumRb;
    this.seekBar = seekBar;
    this.sizeAfter = sizeAfter;
    this.sizeBefore = sizeBefore;
    this.smallBtn = smallBtn;
    this.smallRb = smallRb;
    this.toolbar = toolbar;
    this.vidLayout = vidLayout;
    this.videoLoader = videoLoader;
    this.videotoAudioAdConstraint = videotoAudioAdConstraint;
  }

  /**
   * Returns the same root that was inflated or passed to bind, typed as ConstraintLayout, so
   * callers can hand it to setContentView or add it to a parent.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent: the root gets no parent-derived layout params and is not
   * attached anywhere.
   */
  @NonNull
  public static ActivityVideoCompressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent to the inflater while keeping its attach flag false lets layout params be
   * generated from the parent without adding the view. Attaching is then done by hand, so bind
   * always receives the layout's own root rather than the parent. When attachToParent is true,
   * parent must be non-null, since addView is called on it.
   */
  @NonNull
  public static ActivityVideoCompressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_video_compress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Maps an existing view tree onto the fields. The view passed in must be the root of this layout
   * and must be a ConstraintLayout, since it is cast for both rootView and main.
   */
  @NonNull
  public static ActivityVideoCompressBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      // findChildViewById searches below rootView, not rootView itself, and returns null when the
      // id is absent, which is what each check below relies on.
      id = R.id.ad_layout_Native;
      View ad_layout_Native = ViewBindings.findChildViewById(rootView, id);
      if (ad_layout_Native == null) {
        break missingId;
      }
      // The included layout is bound as soon as its container is found, so any exception from this
      // call leaves bind before the remaining ids are checked.
      NativeFrameLayoutBinding binding_adLayoutNative = NativeFrameLayoutBinding.bind(ad_layout_Native);

      id = R.id.compress_btn;
      TextView compressBtn = ViewBindings.findChildViewById(rootView, id);
      if (compressBtn == null) {
        break missingId;
      }

      id = R.id.duration_from;
      TextView durationFrom = ViewBindings.findChildViewById(rootView, id);
      if (durationFrom == null) {
        break missingId;
      }

      id = R.id.duration_to;
      TextView durationTo = ViewBindings.findChildViewById(rootView, id);
      if (durationTo == null) {
        break missingId;
      }

      id = R.id.icon_video_pause;
      ImageView iconVideoPause = ViewBindings.findChildViewById(rootView, id);
      if (iconVideoPause == null) {
        break missingId;
      }

      id = R.id.icon_video_play;
      ImageView iconVideoPlay = ViewBindings.findChildViewById(rootView, id);
      if (iconVideoPlay == null) {
        break missingId;
      }

      id = R.id.large_btn;
      LinearLayout largeBtn = ViewBindings.findChildViewById(rootView, id);
      if (largeBtn == null) {
        break missingId;
      }

      id = R.id.large_rb;
      RadioButton largeRb = ViewBindings.findChildViewById(rootView, id);
      if (largeRb == null) {
        break missingId;
      }

      id = R.id.layout_surface_view;
      // findChildViewById is generic, so if the view under this id is not a ConstraintLayout the
      // assignment fails with ClassCastException rather than a null result.
      ConstraintLayout layoutSurfaceView = ViewBindings.findChildViewById(rootView, id);
      if (layoutSurfaceView == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.linearLayout10;
      LinearLayout linearLayout10 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout10 == null) {
        break missingId;
      }

      id = R.id.linearLayout7;
      LinearLayout linearLayout7 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout7 == null) {
        break missingId;
      }

      id = R.id.linearLayout9;
      LinearLayout linearLayout9 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout9 == null) {
        break missingId;
      }

      // The root is cast here rather than searched for, because findChildViewById only looks at
      // descendants; a root that is not a ConstraintLayout fails with ClassCastException at this
      // line.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.main_card;
      ConstraintLayout mainCard = ViewBindings.findChildViewById(rootView, id);
      if (mainCard == null) {
        break missingId;
      }

      id = R.id.medium_btn;
      LinearLayout mediumBtn = ViewBindings.findChildViewById(rootView, id);
      if (mediumBtn == null) {
        break missingId;
      }

      id = R.id.medium_rb;
      RadioButton mediumRb = ViewBindings.findChildViewById(rootView, id);
      if (mediumRb == null) {
        break missingId;
      }

      id = R.id.seekBar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.size_after;
      TextView sizeAfter = ViewBindings.findChildViewById(rootView, id);
      if (sizeAfter == null) {
        break missingId;
      }

      id = R.id.size_before;
      TextView sizeBefore = ViewBindings.findChildViewById(rootView, id);
      if (sizeBefore == null) {
        break missingId;
      }

      id = R.id.small_btn;
      LinearLayout smallBtn = ViewBindings.findChildViewById(rootView, id);
      if (smallBtn == null) {
        break missingId;
      }

      id = R.id.small_rb;
      RadioButton smallRb = ViewBindings.findChildViewById(rootView, id);
      if (smallRb == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Like the ad layout, the toolbar include is wrapped before the lookups that follow it, so
      // its failures also surface before vid_layout is checked.
      GeneralToolbarBinding binding_toolbar = GeneralToolbarBinding.bind(toolbar);

      id = R.id.vid_layout;
      ConstraintLayout vidLayout = ViewBindings.findChildViewById(rootView, id);
      if (vidLayout == null) {
        break missingId;
      }

      id = R.id.video_loader;
      VideoView videoLoader = ViewBindings.findChildViewById(rootView, id);
      if (videoLoader == null) {
        break missingId;
      }

      id = R.id.videotoAudioAdConstraint;
      ConstraintLayout videotoAudioAdConstraint = ViewBindings.findChildViewById(rootView, id);
      if (videotoAudioAdConstraint == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the root is passed twice, once as rootView and
      // once as main.
      return new ActivityVideoCompressBinding((ConstraintLayout) rootView, binding_adLayoutNative,
          compressBtn, durationFrom, durationTo, iconVideoPause, iconVideoPlay, largeBtn, largeRb,
          layoutSurfaceView, line, linearLayout10, linearLayout7, linearLayout9, main, mainCard,
          mediumBtn, mediumRb, seekBar, sizeAfter, sizeBefore, smallBtn, smallRb, binding_toolbar,
          vidLayout, videoLoader, videotoAudioAdConstraint);
    }
    // Reached only through a break, so id still holds the last id tried and the message names the
    // first missing view in lookup order. For example, if both duration_from and seekBar were
    // absent, id would be R.id.duration_from and only that name would be reported. getResourceName
    // gives the full package:type/entry form of the name.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so bind never hands a caller a null binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
