/*
 * Holds typed references to the views of the video speed screen's layout: playback controls,
 * duration labels, a seek bar, a mute switch, a scrolling value picker and a save button. The
 * inflate methods build the tree from the activity_video_speed layout and pass its root to bind.
 * bind resolves every required child by id in a fixed order and binds the two included layouts
 * through their own binding classes. It constructs the instance only after all lookups succeed,
 * and otherwise throws with the name of the first missing id. Every field is final and assigned
 * once in the private constructor.
 */
package com.cyrovia.mp3cutter.mp3merger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.lorvafen.ruler.widget.ScrollingValuePicker;

import com.cyrovia.mp3cutter.mp3merger.R;

public final class ActivityVideoSpeedBinding implements ViewBinding {
  /**
   * The inflated root, cast to ConstraintLayout; the same object is also exposed as main.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The included native ad layout, exposed through its own binding so its inner views are
   * reachable as fields.
   */
  @NonNull
  public final NativeFrameLayoutBinding adLayoutNative;

  @NonNull
  public final ConstraintLayout bottomView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ConstraintLayout constraintLayout4;

  @NonNull
  public final TextView durationFrom;

  @NonNull
  public final TextView durationTo;

  @NonNull
  public final ImageView iconVideoPause;

  @NonNull
  public final ImageView iconVideoPlay;

  @NonNull
  public final ConstraintLayout layoutSurfaceView;

  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout linearLayout7;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final ConstraintLayout mainCard;

  @NonNull
  public final TextView multiply;

  @NonNull
  public final TextView mute;

  /**
   * Framework android.widget.Switch, not a support-library switch, matching what bind casts the
   * looked-up view to.
   */
  @NonNull
  public final Switch muteSwitch;

  /**
   * Widget from the co.lorvafen.ruler library. The layout must declare this exact class for the
   * lookup in bind to succeed.
   */
  @NonNull
  public final ScrollingValuePicker myScrollingValuePicker;

  @NonNull
  public final TextView saveBtn;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView seekDurationFrom;

  @NonNull
  public final TextView seekDurationTo;

  @NonNull
  public final LinearLayout textLayout;

  /**
   * The included toolbar layout, wrapped in its binding like adLayoutNative.
   */
  @NonNull
  public final GeneralToolbarBinding toolbar;

  @NonNull
  public final VideoView videoLoader;

  @NonNull
  public final ConstraintLayout videotoAudioAdConstraint;

  /**
   * Private so instances come only from bind, which has already checked every argument for null.
   */
  private ActivityVideoSpeedBinding(@NonNull ConstraintLayout rootView,
      @NonNull NativeFrameLayoutBinding adLayoutNative, @NonNull ConstraintLayout bottomView,
      @NonNull CardView cardView, @NonNull ConstraintLayout constraintLayout4,
      @NonNull TextView durationFrom, @NonNull TextView durationTo,
      @NonNull ImageView iconVideoPause, @NonNull ImageView iconVideoPlay,
      @NonNull ConstraintLayout layoutSurfaceView, @NonNull View line,
      @NonNull LinearLayout linearLayout7, @NonNull ConstraintLayout main,
      @NonNull ConstraintLayout mainCard, @NonNull TextView multiply, @NonNull TextView mute,
      @NonNull Switch muteSwitch, @NonNull ScrollingValuePicker myScrollingValuePicker,
      @NonNull TextView saveBtn, @NonNull SeekBar seekBar, @NonNull TextView seekDurationFrom,
      @NonNull TextView seekDurationTo, @NonNull LinearLayout textLayout,
      @NonNull GeneralToolbarBinding toolbar, @NonNull VideoView videoLoader,
      @NonNull ConstraintLayout videotoAudioAdConstraint) {
    this.rootView = rootView;
    this.adLayoutNative = adLayoutNative;
    this.bottomView = bottomView;
    this.cardView = cardView;
    this.constraintLayout4 = constraintLayout4;
    this.durationFrom = durationFrom;
    this.durationTo = durationTo;
    this.iconVideoPause = iconVideoPause;
    this.iconVideoPlay = iconVideoPlay;
    this.layoutSurfaceView = layoutSurfaceView;
    this.line = line;
    this.linearLayout7 = linearLayout7;
    this.main = main;
    this.mainCard = mainCard;
    this.multiply = multiply;
    this.mute = mute;
    this.muteSwitch = muteSwitch;
    this.myScrollingValuePicker = myScrollingValuePicker;
    this.saveBtn = saveBtn;
    this.seekBar = seekBar;
    this.seekDurationFrom = seekDurationFrom;
    this.seekDurationTo = seekDurationTo;
    this.textLayout = textLayout;
    this.toolbar = toolbar;
    this.videoLoader = videoLoader;
    this.videotoAudioAdConstraint = videotoAudioAdConstraint;
  }

  /**
   * Returns the same ConstraintLayout that bind received, typically the view an activity passes to
   * setContentView.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attaching, so the root has no parent layout params.
   */
  @NonNull
  public static ActivityVideoSpeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with attachToRoot false lets the parent supply layout params without attaching. The
   * root is then added by hand only when attachToParent is true, which requires a non-null parent.
   */
  @NonNull
  public static ActivityVideoSpeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_video_speed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The layout is fully inflated before bind runs, so every lookup sees the complete tree.
    return bind(root);
  }

  @NonNull
  public static ActivityVideoSpeedBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ad_layout_Native;
      View adLayoutNative = ViewBindings.findChildViewById(rootView, id);
      if (adLayoutNative == null) {
        break missingId;
      }
      // Binding the include here resolves its own children, so a problem inside the ad layout
      // surfaces during this bind call.
      NativeFrameLayoutBinding binding_adLayoutNative = NativeFrameLayoutBinding.bind(adLayoutNative);

      id = R.id.bottom_view;
      ConstraintLayout bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.constraintLayout4;
      ConstraintLayout constraintLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout4 == null) {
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

      id = R.id.linearLayout7;
      LinearLayout linearLayout7 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout7 == null) {
        break missingId;
      }

      // No lookup for main: it is the root, and this cast fails with ClassCastException if the
      // layout's root element is not a ConstraintLayout.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.main_card;
      ConstraintLayout mainCard = ViewBindings.findChildViewById(rootView, id);
      if (mainCard == null) {
        break missingId;
      }

      id = R.id.multiply;
      TextView multiply = ViewBindings.findChildViewById(rootView, id);
      if (multiply == null) {
        break missingId;
      }

      id = R.id.mute;
      TextView mute = ViewBindings.findChildViewById(rootView, id);
      if (mute == null) {
        break missingId;
      }

      id = R.id.muteSwitch;
      // The declared types are framework android.widget.Switch and, below, the picker from
      // co.lorvafen.ruler. The XML must use those same classes, because the generic lookup casts at
      // assignment and throws ClassCastException on a mismatch.
      Switch muteSwitch = ViewBindings.findChildViewById(rootView, id);
      if (muteSwitch == null) {
        break missingId;
      }

      id = R.id.myScrollingValuePicker;
      ScrollingValuePicker myScrollingValuePicker = ViewBindings.findChildViewById(rootView, id);
      if (myScrollingValuePicker == null) {
        break missingId;
      }

      id = R.id.save_btn;
      TextView saveBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveBtn == null) {
        break missingId;
      }

      id = R.id.seekBar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.seek_duration_from;
      TextView seekDurationFrom = ViewBindings.findChildViewById(rootView, id);
      if (seekDurationFrom == null) {
        break missingId;
      }

      id = R.id.seek_duration_to;
      TextView seekDurationTo = ViewBindings.findChildViewById(rootView, id);
      if (seekDurationTo == null) {
        break missingId;
      }

      id = R.id.text_layout;
      LinearLayout textLayout = ViewBindings.findChildViewById(rootView, id);
      if (textLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar include is found as a plain View first and then bound, mirroring the ad layout
      // above.
      GeneralToolbarBinding binding_toolbar = GeneralToolbarBinding.bind(toolbar);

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

      // Reached only if all twenty-four lookups succeeded, so the constructor never gets a null
      // view. Arguments follow the constructor's parameter order exactly.
      return new ActivityVideoSpeedBinding((ConstraintLayout) rootView, binding_adLayoutNative,
          bottomView, cardView, constraintLayout4, durationFrom, durationTo, iconVideoPause,
          iconVideoPlay, layoutSurfaceView, line, linearLayout7, main, mainCard, multiply, mute,
          muteSwitch, myScrollingValuePicker, saveBtn, seekBar, seekDurationFrom, seekDurationTo,
          textLayout, binding_toolbar, videoLoader, videotoAudioAdConstraint);
    }
    // Worked example: if seek_duration_to is absent, id still holds R.id.seek_duration_to.
    // getResourceName turns it into the package-qualified name ending in id/seek_duration_to,
    // which is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is thrown rather than returning null, so callers get either a complete
    // binding or an exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
