/*
 * Binds a layout under a RelativeLayout root that combines a VideoView, the timeline, range seek
 * bar and progress bar views from the videoTrimmer package, start and end texts with plus and
 * minus buttons, play and pause icons and a save button. The two inflate overloads build the view
 * tree and hand it to bind. bind resolves all twenty-four children in a fixed order before calling
 * the private constructor. If any lookup fails, no binding is created and a NullPointerException
 * names the first missing id, so the public final fields are never null on a returned binding.
 */
package com.cyrovia.mp3cutter.mp3merger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrovia.mp3cutter.mp3merger.R;
import com.cyrovia.mp3cutter.mp3merger.utils.videoTrimmer.view.ProgressBarView;
import com.cyrovia.mp3cutter.mp3merger.utils.videoTrimmer.view.RangeSeekBarView;
import com.cyrovia.mp3cutter.mp3merger.utils.videoTrimmer.view.TimeLineView;

public final class ViewTimeLineBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btSave;

  @NonNull
  public final ImageView endMinusBtn;

  @NonNull
  public final ImageView endPlusBtn;

  @NonNull
  public final TextView endText;

  @NonNull
  public final SeekBar handlerTop;

  @NonNull
  public final ImageView iconVideoPause;

  @NonNull
  public final ImageView iconVideoPlay;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imageView20;

  /**
   * The field name keeps an underscore while the constructor parameter is layout2. Both refer to
   * the view whose id is layout, found in bind.
   */
  @NonNull
  public final ConstraintLayout layout_2;

  @NonNull
  public final RelativeLayout layoutSurfaceView;

  /**
   * Here main_card is typed as LinearLayout, unlike the CardView with the same id in the video
   * list binding. Each binding resolves ids only against its own inflated tree.
   */
  @NonNull
  public final LinearLayout mainCard;

  @NonNull
  public final LinearLayout plusMinusView;

  @NonNull
  public final ImageView startMinusBtn;

  @NonNull
  public final ImageView startPlusBtn;

  @NonNull
  public final TextView startText;

  @NonNull
  public final TextView textSize;

  @NonNull
  public final TextView textTime;

  @NonNull
  public final TextView textTimeSelection;

  @NonNull
  public final RangeSeekBarView timeLineBar;

  @NonNull
  public final TimeLineView timeLineView;

  /**
   * This is a RelativeLayout container, not a TextView, even though it is found under the id
   * timeText.
   */
  @NonNull
  public final RelativeLayout timeText;

  @NonNull
  public final ProgressBarView timeVideoView;

  @NonNull
  public final VideoView videoLoader;

  /**
   * The constructor is private, so instances come only from bind after every lookup has succeeded.
   * The argument order must match the call at the end of bind, because many parameters share a
   * type and a swap would still compile.
   */
  private ViewTimeLineBinding(@NonNull RelativeLayout rootView, @NonNull TextView btSave,
      @NonNull ImageView endMinusBtn, @NonNull ImageView endPlusBtn, @NonNull TextView endText,
      @NonNull SeekBar handlerTop, @NonNull ImageView iconVideoPause,
      @NonNull ImageView iconVideoPlay, @NonNull ImageView imageView2,
      @NonNull ImageView imageView20, @NonNull ConstraintLayout layout2,
      @NonNull RelativeLayout layoutSurfaceView, @NonNull LinearLayout mainCard,
      @NonNull LinearLayout plusMinusView, @NonNull ImageView startMinusBtn,
      @NonNull ImageView startPlusBtn, @NonNull TextView startText, @NonNull TextView textSize,
      @NonNull TextView textTime, @NonNull TextView textTimeSelection,
      @NonNull RangeSeekBarView timeLineBar, @NonNull TimeLineView timeLineView,
      @NonNull RelativeLayout timeText, @NonNull ProgressBarView timeVideoView,
      @NonNull VideoView videoLoader) {
    this.rootView = rootView;
    this.btSave = btSave;
    this.endMinusBtn = endMinusBtn;
    this.endPlusBtn = endPlusBtn;
    this.endText = endText;
    this.handlerTop = handlerTop;
    this.iconVideoPause = iconVideoPause;
    this.iconVideoPlay = iconVideoPlay;
    this.imageView2 = imageView2;
    this.imageView20 = imageView20;
    this.layout_2 = layout2;
    this.layoutSurfaceView = layoutSurfaceView;
    this.mainCard = mainCard;
    this.plusMinusView = plusMinusView;
    this.startMinusBtn = startMinusBtn;
    this.startPlusBtn = startPlusBtn;
    this.startText = startText;
    this.textSize = textSize;
    this.textTime = textTime;
    this.textTimeSelection = textTimeSelection;
    this.timeLineBar = timeLineBar;
    this.timeLineView = timeLineView;
    this.timeText = timeText;
    this.timeVideoView = timeVideoView;
    this.videoLoader = videoLoader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTimeLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTimeLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can derive the root's layout params, while attachToRoot
    // stays false. Attaching is left to the addView call, which requires a non-null parent.
    View root = inflater.inflate(R.layout.view_time_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTimeLineBinding bind(@NonNull View rootView) {
    int id;
    // Each block below sets id, searches the root's descendants for it and breaks out on null, so
    // after a break id names the first missing view. The order is fixed, starting with btSave and
    // ending with video_loader. For example, if both end_text and video_loader were absent,
    // end_text would be reported.
    missingId: {
      id = R.id.btSave;
      TextView btSave = ViewBindings.findChildViewById(rootView, id);
      if (btSave == null) {
        break missingId;
      }

      id = R.id.end_minus_btn;
      ImageView endMinusBtn = ViewBindings.findChildViewById(rootView, id);
      if (endMinusBtn == null) {
        break missingId;
      }

      id = R.id.end_plus_btn;
      ImageView endPlusBtn = ViewBindings.findChildViewById(rootView, id);
      if (endPlusBtn == null) {
        break missingId;
      }

      id = R.id.end_text;
      TextView endText = ViewBindings.findChildViewById(rootView, id);
      if (endText == null) {
        break missingId;
      }

      id = R.id.handlerTop;
      SeekBar handlerTop = ViewBindings.findChildViewById(rootView, id);
      if (handlerTop == null) {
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

      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.imageView20;
      ImageView imageView20 = ViewBindings.findChildViewById(rootView, id);
      if (imageView20 == null) {
        break missingId;
      }

      // The id here is layout, while the local variable and field carry a 2. The lookup result
      // must be a ConstraintLayout, or the assignment fails with ClassCastException.
      id = R.id.layout;
      ConstraintLayout layout2 = ViewBindings.findChildViewById(rootView, id);
      if (layout2 == null) {
        break missingId;
      }

      id = R.id.layout_surface_view;
      RelativeLayout layoutSurfaceView = ViewBindings.findChildViewById(rootView, id);
      if (layoutSurfaceView == null) {
        break missingId;
      }

      id = R.id.main_card;
      LinearLayout mainCard = ViewBindings.findChildViewById(rootView, id);
      if (mainCard == null) {
        break missingId;
      }

      id = R.id.plus_minus_view;
      LinearLayout plusMinusView = ViewBindings.findChildViewById(rootView, id);
      if (plusMinusView == null) {
        break missingId;
      }

      id = R.id.start_minus_btn;
      ImageView startMinusBtn = ViewBindings.findChildViewById(rootView, id);
      if (startMinusBtn == null) {
        break missingId;
      }

      id = R.id.start_plus_btn;
      ImageView startPlusBtn = ViewBindings.findChildViewById(rootView, id);
      if (startPlusBtn == null) {
        break missingId;
      }

      id = R.id.start_text;
      TextView startText = ViewBindings.findChildViewById(rootView, id);
      if (startText == null) {
        break missingId;
      }

      id = R.id.textSize;
      TextView textSize = ViewBindings.findChildViewById(rootView, id);
      if (textSize == null) {
        break missingId;
      }

      id = R.id.textTime;
      TextView textTime = ViewBindings.findChildViewById(rootView, id);
      if (textTime == null) {
        break missingId;
      }

      id = R.id.textTimeSelection;
      TextView textTimeSelection = ViewBindings.findChildViewById(rootView, id);
      if (textTimeSelection == null) {
        break missingId;
      }

      // The custom views are found like any others. The assignments cast to RangeSeekBarView,
      // TimeLineView and ProgressBarView, so the layout must declare exactly these classes at
      // these ids.
      id = R.id.timeLineBar;
      RangeSeekBarView timeLineBar = ViewBindings.findChildViewById(rootView, id);
      if (timeLineBar == null) {
        break missingId;
      }

      id = R.id.timeLineView;
      TimeLineView timeLineView = ViewBindings.findChildViewById(rootView, id);
      if (timeLineView == null) {
        break missingId;
      }

      id = R.id.timeText;
      RelativeLayout timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.timeVideoView;
      ProgressBarView timeVideoView = ViewBindings.findChildViewById(rootView, id);
      if (timeVideoView == null) {
        break missingId;
      }

      // This is the last lookup; getting past it means all twenty-four children exist.
      id = R.id.video_loader;
      VideoView videoLoader = ViewBindings.findChildViewById(rootView, id);
      if (videoLoader == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a RelativeLayout, matching the
      // return type of getRoot.
      return new ViewTimeLineBinding((RelativeLayout) rootView, btSave, endMinusBtn, endPlusBtn,
          endText, handlerTop, iconVideoPause, iconVideoPlay, imageView2, imageView20, layout2,
          layoutSurfaceView, mainCard, plusMinusView, startMinusBtn, startPlusBtn, startText,
          textSize, textTime, textTimeSelection, timeLineBar, timeLineView, timeText, timeVideoView,
          videoLoader);
    }
    // Turns the numeric id left by the failed lookup into its full resource name for the exception
    // message. For example, the name ends in id/video_loader when only the VideoView is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
