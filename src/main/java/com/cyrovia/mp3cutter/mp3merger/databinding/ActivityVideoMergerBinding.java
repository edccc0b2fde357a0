/*
 * Holds typed references to the views of the video merger screen's layout, so callers reach them
 * as fields instead of looking them up by id. The inflate methods build the view tree from the
 * activity_video_merger layout and hand its root to bind. bind looks up each required child by id
 * in a fixed order, binds the two included layouts through their own binding classes, and builds
 * the instance only when every lookup succeeds. All fields are final and set once in the private
 * constructor, so an instance keeps pointing at the same views for its whole life.
 */
package com.cyrovia.mp3cutter.mp3merger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrovia.mp3cutter.mp3merger.R;

public final class ActivityVideoMergerBinding implements ViewBinding {
  /**
   * Same object as main: bind casts the one inflated root to ConstraintLayout and passes it for
   * both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The included native ad layout, held as its own binding object rather than as a raw View.
   */
  @NonNull
  public final NativeFrameLayoutBinding adLayoutNative;

  @NonNull
  public final ImageView addBtn;

  @NonNull
  public final ImageView iconVideoPause;

  @NonNull
  public final ImageView iconVideoPlay;

  @NonNull
  public final ConstraintLayout layoutSurfaceView;

  @NonNull
  public final View line;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final ConstraintLayout mainCard;

  @NonNull
  public final TextView mergeBtn;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The included toolbar layout, wrapped the same way as adLayoutNative.
   */
  @NonNull
  public final GeneralToolbarBinding toolbar;

  @NonNull
  public final ConstraintLayout vidLayout;

  @NonNull
  public final VideoView videoLoader;

  @NonNull
  public final ConstraintLayout videotoAudioAdConstraint;

  private ActivityVideoMergerBinding(@NonNull ConstraintLayout rootView,
      @NonNull NativeFrameLayoutBinding adLayoutNative, @NonNull ImageView addBtn,
      @NonNull ImageView iconVideoPause, @NonNull ImageView iconVideoPlay,
      @NonNull ConstraintLayout layoutSurfaceView, @NonNull View line,
      @NonNull ConstraintLayout main, @NonNull ConstraintLayout mainCard,
      @NonNull TextView mergeBtn, @NonNull RecyclerView recyclerView,
      @NonNull GeneralToolbarBinding toolbar, @NonNull ConstraintLayout vidLayout,
      @NonNull VideoView videoLoader, @NonNull ConstraintLayout videotoAudioAdConstraint) {
    this.rootView = rootView;
    this.adLayoutNative = adLayoutNative;
    this.addBtn = addBtn;
    this.iconVideoPause = iconVideoPause;
    this.iconVideoPlay = iconVideoPlay;
    this.layoutSurfaceView = layoutSurfaceView;
    this.line = line;
    this.main = main;
    this.mainCard = mainCard;
    this.mergeBtn = mergeBtn;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
    this.vidLayout = vidLayout;
    this.videoLoader = videoLoader;
    this.videotoAudioAdConstraint = videotoAudioAdConstraint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no parent layout params and is not attached
   * anywhere.
   */
  @NonNull
  public static ActivityVideoMergerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes attachToRoot false so the parent only supplies layout params, then adds the root itself
   * when asked. Because of that, attachToParent true needs a non-null parent.
   */
  @NonNull
  public static ActivityVideoMergerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_video_merger, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each step writes its id into id before it checks the lookup, so breaking out of the labeled
   * block leaves id naming the first view that was not found.
   */
  @NonNull
  public static ActivityVideoMergerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ad_layout_Native;
      // The lookup searches the views under the root, and a null result means the layout has no
      // view with that id.
      View adLayoutNative = ViewBindings.findChildViewById(rootView, id);
      if (adLayoutNative == null) {
        break missingId;
      }
      // The child found for the include is bound by that binding's own bind, so the nested views
      // are resolved at this point too.
      NativeFrameLayoutBinding binding_adLayoutNative = NativeFrameLayoutBinding.bind(adLayoutNative);

      id = R.id.add_btn;
      ImageView addBtn = ViewBindings.findChildViewById(rootView, id);
      if (addBtn == null) {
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

      id = R.id.layout_surface_view;
      ConstraintLayout layoutSurfaceView = ViewBindings.findChildViewById(rootView, id);
      if (layoutSurfaceView == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      // main is not looked up, because it is the root itself. The cast throws ClassCastException
      // if the layout's root is not a ConstraintLayout.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.main_card;
      ConstraintLayout mainCard = ViewBindings.findChildViewById(rootView, id);
      if (mainCard == null) {
        break missingId;
      }

      id = R.id.merge_btn;
      TextView mergeBtn = ViewBindings.findChildViewById(rootView, id);
      if (mergeBtn == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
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

      // Only reached when every lookup above returned a view, so no field is ever null.
      return new ActivityVideoMergerBinding((ConstraintLayout) rootView, binding_adLayoutNative,
          addBtn, iconVideoPause, iconVideoPlay, layoutSurfaceView, line, main, mainCard, mergeBtn,
          recyclerView, binding_toolbar, vidLayout, videoLoader, videotoAudioAdConstraint);
    }
    // Worked example: if add_btn is absent, id still holds R.id.add_btn, and the message becomes
    // "Missing required view with ID: " followed by the package-qualified name ending in
    // id/add_btn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
