/*
 * Binds the fragment_home layout into an object holding its root, a nested binding for the
 * included ad area, and ten required TextViews. inflate builds the tree and passes it to bind,
 * which looks up eleven ids in a fixed order, binding the include first. The instance is
 * constructed only after all lookups succeed. The first lookup that fails stops the walk and
 * becomes a NullPointerException naming that id, so every field is non-null once an instance
 * exists.
 */
package com.cyrovia.mp3cutter.mp3merger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cyrovia.mp3cutter.mp3merger.R;

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nested binding of the include at ad_layout_Native.
   */
  @NonNull
  public final NativeFrameLayoutBinding adLayoutNative;

  /**
   * One of ten TextView fields; this class attaches no behaviour to them, so callers wire any
   * listeners.
   */
  @NonNull
  public final TextView audioConverter;

  @NonNull
  public final TextView audioCut;

  @NonNull
  public final TextView audioMerger;

  @NonNull
  public final TextView audioSpeed;

  @NonNull
  public final TextView cyroVia;

  @NonNull
  public final TextView videoCompress;

  @NonNull
  public final TextView videoConverter;

  @NonNull
  public final TextView videoCut;

  @NonNull
  public final TextView videoMerger;

  @NonNull
  public final TextView videoSpeed;

  private FragmentHomeBinding(@NonNull ConstraintLayout rootView, @NonNull NativeFrameLayoutBinding adLayoutNative, @NonNull TextView audioConverter, @NonNull TextView audioCut, @NonNull TextView audioMerger, @NonNull TextView audioSpeed, @NonNull TextView cyroVia, @NonNull TextView videoCompress, @NonNull TextView videoConverter, @NonNull TextView videoCut, @NonNull TextView videoMerger, @NonNull TextView videoSpeed) {
    this.rootView = rootView;
    this.adLayoutNative = adLayoutNative;
    this.audioConverter = audioConverter;
    this.audioCut = audioCut;
    this.audioMerger = audioMerger;
    this.audioSpeed = audioSpeed;
    this.cyroVia = cyroVia;
    this.videoCompress = videoCompress;
    this.videoConverter = videoConverter;
    this.videoCut = videoCut;
    this.videoMerger = videoMerger;
    this.videoSpeed = videoSpeed;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Standalone inflate with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; attachment happens through addView below and requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    int id;
    // Eleven lookups share the one id variable, and whichever lookup breaks out leaves its id
    // there for the message.
    missingId: {
      id = R.id.ad_layout_Native;
      View adLayoutNative = ViewBindings.findChildViewById(rootView, id);
      if (adLayoutNative == null) {
        break missingId;
      }
      // Binding the include right away means a fault inside it throws from
      // NativeFrameLayoutBinding.bind before any TextView is looked up.
      NativeFrameLayoutBinding binding_adLayoutNative = NativeFrameLayoutBinding.bind(adLayoutNative);

      id = R.id.audio_converter;
      // The generic lookup casts to TextView on assignment; a view of another class at this id
      // throws ClassCastException instead of breaking out.
      TextView audioConverter = ViewBindings.findChildViewById(rootView, id);
      if (audioConverter == null) {
        break missingId;
      }

      id = R.id.audio_cut;
      TextView audioCut = ViewBindings.findChildViewById(rootView, id);
      if (audioCut == null) {
        break missingId;
      }

      id = R.id.audio_merger;
      TextView audioMerger = ViewBindings.findChildViewById(rootView, id);
      if (audioMerger == null) {
        break missingId;
      }

      id = R.id.audio_speed;
      TextView audioSpeed = ViewBindings.findChildViewById(rootView, id);
      if (audioSpeed == null) {
        break missingId;
      }

      id = R.id.cyroVia;
      TextView cyroVia = ViewBindings.findChildViewById(rootView, id);
      if (cyroVia == null) {
        break missingId;
      }

      id = R.id.video_compress;
      TextView videoCompress = ViewBindings.findChildViewById(rootView, id);
      if (videoCompress == null) {
        break missingId;
      }

      id = R.id.video_converter;
      TextView videoConverter = ViewBindings.findChildViewById(rootView, id);
      if (videoConverter == null) {
        break missingId;
      }

      id = R.id.video_cut;
      TextView videoCut = ViewBindings.findChildViewById(rootView, id);
      if (videoCut == null) {
        break missingId;
      }

      id = R.id.video_merger;
      TextView videoMerger = ViewBindings.findChildViewById(rootView, id);
      if (videoMerger == null) {
        break missingId;
      }

      id = R.id.video_speed;
      // The last check, reached only when the ten earlier lookups all found their views.
      TextView videoSpeed = ViewBindings.findChildViewById(rootView, id);
      if (videoSpeed == null) {
        break missingId;
      }

      // Arguments follow the constructor's order. Two TextViews swapped here would still compile
      // because they share a type, so this order is what ties each field to its id.
      return new FragmentHomeBinding((ConstraintLayout) rootView, binding_adLayoutNative, audioConverter, audioCut, audioMerger, audioSpeed, cyroVia, videoCompress, videoConverter, videoCut, videoMerger, videoSpeed);
    }
    // For instance, with video_cut and video_speed both absent, the walk stops at video_cut and
    // only that name reaches the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
