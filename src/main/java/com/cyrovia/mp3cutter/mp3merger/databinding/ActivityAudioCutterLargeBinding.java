/*
 * Binds the activity_audio_cutter_large layout to typed, final fields, one for each of twenty-one
 * required children. inflate builds the view tree from the layout resource and passes the root to
 * bind. bind finds every child by id in a fixed order and returns an instance only if none is
 * missing; otherwise it throws naming the first gap. Two children, ad_layout_Native and toolbar,
 * become nested bindings. The children also include widgets from two outside libraries,
 * AudioRecordView and RangeSeekBar.
 */
package com.cyrovia.mp3cutter.mp3merger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.innovattic.rangeseekbar.RangeSeekBar;
import com.cyrovia.mp3cutter.mp3merger.R;
import com.visualizer.amplitude.AudioRecordView;

public final class ActivityAudioCutterLargeBinding implements ViewBinding {
  /**
   * The layout's root, obtained by casting the View given to bind to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NativeFrameLayoutBinding adLayoutNative;

  /**
   * Comes from the com.visualizer.amplitude library; the view with id audioRecordView must be of
   * this class.
   */
  @NonNull
  public final AudioRecordView audioRecordView;

  @NonNull
  public final TextView cutBtn;

  @NonNull
  public final ConstraintLayout cutterAudioAdConstraint;

  @NonNull
  public final ImageView endMinus;

  @NonNull
  public final ImageView endPlus;

  @NonNull
  public final TextView endtext;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView markEnd;

  @NonNull
  public final ImageView nextBtn;

  @NonNull
  public final ImageButton pause;

  @NonNull
  public final ImageButton play;

  @NonNull
  public final LinearLayout playControls;

  @NonNull
  public final ImageView previousBtn;

  /**
   * Comes from the com.innovattic.rangeseekbar library; the rangeSeekBar view in the layout must
   * be this type.
   */
  @NonNull
  public final RangeSeekBar rangeSeekBar;

  @NonNull
  public final CardView recordOuterView;

  @NonNull
  public final ImageView startMinus;

  @NonNull
  public final ImageView startPlus;

  @NonNull
  public final TextView starttext;

  /**
   * Holds the nested binding built over the toolbar child, so its inner views are reached through
   * it.
   */
  @NonNull
  public final GeneralToolbarBinding toolbar;

  @NonNull
  public final View view;

  /**
   * Private and called only from bind once all twenty-one lookups have produced non-null views.
   */
  private ActivityAudioCutterLargeBinding(@NonNull ConstraintLayout rootView,
      @NonNull NativeFrameLayoutBinding adLayoutNative,
      @NonNull AudioRecordView audioRecordView, @NonNull TextView cutBtn,
      @NonNull ConstraintLayout cutterAudioAdConstraint, @NonNull ImageView endMinus,
      @NonNull ImageView endPlus, @NonNull TextView endtext,
      @NonNull LinearLayout linearLayout, @NonNull TextView markEnd, @NonNull ImageView nextBtn,
      @NonNull ImageButton pause, @NonNull ImageButton play, @NonNull LinearLayout playControls,
      @NonNull ImageView previousBtn, @NonNull RangeSeekBar rangeSeekBar,
      @NonNull CardView recordOuterView, @NonNull ImageView startMinus, @NonNull ImageView startPlus,
      @NonNull TextView starttext, @NonNull GeneralToolbarBinding toolbar, @NonNull View view) {
    this.rootView = rootView;
    this.adLayoutNative = adLayoutNative;
    this.audioRecordView = audioRecordView;
    this.cutBtn = cutBtn;
    this.cutterAudioAdConstraint = cutterAudioAdConstraint;
    this.endMinus = endMinus;
    this.endPlus = endPlus;
    this.endtext = endtext;
    this.linearLayout = linearLayout;
    this.markEnd = markEnd;
    this.nextBtn = nextBtn;
    this.pause = pause;
    this.play = play;
    this.playControls = playControls;
    this.previousBtn = previousBtn;
    this.rangeSeekBar = rangeSeekBar;
    this.recordOuterView = recordOuterView;
    this.startMinus = startMinus;
    this.startPlus = startPlus;
    this.starttext = starttext;
    this.toolbar = toolbar;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAudioCutterLargeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is not attached and takes no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAudioCutterLargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout root itself. Attaching through
    // the inflater would return the parent, and bind would then look in the wrong tree.
    View root = inflater.inflate(R.layout.activity_audio_cutter_large, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order shown, and the first absent id stops the search.
   */
  @NonNull
  public static ActivityAudioCutterLargeBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id left in "id" for the error below.
    int id;
    missingId: {
      id = R.id.ad_layout_Native;
      View adLayoutNative = ViewBindings.findChildViewById(rootView, id);
      if (adLayoutNative == null) {
        break missingId;
      }
      // The nested binding performs its own lookups and can throw for a view missing inside the
      // included layout.
      NativeFrameLayoutBinding binding_adLayoutNative = NativeFrameLayoutBinding.bind(adLayoutNative);

      id = R.id.audioRecordView;
      // findChildViewById is generic, so assigning its result here casts it. A view with this id
      // of another class gives ClassCastException rather than the missing-view error.
      AudioRecordView audioRecordView = ViewBindings.findChildViewById(rootView, id);
      if (audioRecordView == null) {
        break missingId;
      }

      id = R.id.cut_btn;
      TextView cutBtn = ViewBindings.findChildViewById(rootView, id);
      if (cutBtn == null) {
        break missingId;
      }

      id = R.id.cutterAudioAdConstraint;
      ConstraintLayout cutterAudioAdConstraint = ViewBindings.findChildViewById(rootView, id);
      if (cutterAudioAdConstraint == null) {
        break missingId;
      }

      id = R.id.end_minus;
      ImageView endMinus = ViewBindings.findChildViewById(rootView, id);
      if (endMinus == null) {
        break missingId;
      }

      id = R.id.end_plus;
      ImageView endPlus = ViewBindings.findChildViewById(rootView, id);
      if (endPlus == null) {
        break missingId;
      }

      id = R.id.endtext;
      TextView endtext = ViewBindings.findChildViewById(rootView, id);
      if (endtext == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.mark_end;
      TextView markEnd = ViewBindings.findChildViewById(rootView, id);
      if (markEnd == null) {
        break missingId;
      }

      id = R.id.next_btn;
      ImageView nextBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextBtn == null) {
        break missingId;
      }

      // pause is looked up before play. If both are absent, the exception names pause, and play is
      // never checked.
      id = R.id.pause;
      ImageButton pause = ViewBindings.findChildViewById(rootView, id);
      if (pause == null) {
        break missingId;
      }

      id = R.id.play;
      ImageButton play = ViewBindings.findChildViewById(rootView, id);
      if (play == null) {
        break missingId;
      }

      id = R.id.play_controls;
      LinearLayout playControls = ViewBindings.findChildViewById(rootView, id);
      if (playControls == null) {
        break missingId;
      }

      id = R.id.previous_btn;
      ImageView previousBtn = ViewBindings.findChildViewById(rootView, id);
      if (previousBtn == null) {
        break missingId;
      }

      id = R.id.rangeSeekBar;
      RangeSeekBar rangeSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (rangeSeekBar == null) {
        break missingId;
      }

      id = R.id.record_outer_view;
      CardView recordOuterView = ViewBindings.findChildViewById(rootView, id);
      if (recordOuterView == null) {
        break missingId;
      }

      id = R.id.start_minus;
      ImageView startMinus = ViewBindings.findChildViewById(rootView, id);
      if (startMinus == null) {
        break missingId;
      }

      id = R.id.start_plus;
      ImageView startPlus = ViewBindings.findChildViewById(rootView, id);
      if (startPlus == null) {
        break missingId;
      }

      id = R.id.starttext;
      TextView starttext = ViewBindings.findChildViewById(rootView, id);
      if (starttext == null) {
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

      // Runs only after all twenty-one lookups succeed. The root cast fails with
      // ClassCastException if the layout root is not a ConstraintLayout.
      return new ActivityAudioCutterLargeBinding((ConstraintLayout) rootView,
          binding_adLayoutNative, audioRecordView, cutBtn, cutterAudioAdConstraint, endMinus,
          endPlus, endtext, linearLayout, markEnd, nextBtn, pause, play, playControls, previousBtn,
          rangeSeekBar, recordOuterView, startMinus, startPlus, starttext, binding_toolbar, view);
    }
    // Converts the id left by the failed lookup into its full resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
