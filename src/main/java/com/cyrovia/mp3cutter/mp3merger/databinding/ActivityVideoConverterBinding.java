/*
 * Gives typed view access for the activity_video_converter layout. inflate builds the tree, and
 * bind checks each required id in turn. bind wraps the ad and toolbar includes in their own
 * binding objects and passes the found views to a private constructor. The first absent id stops
 * the lookup and becomes the message of a thrown NullPointerException, so a caller either gets
 * every field filled or no binding at all.
 */
package com.cyrovia.mp3cutter.mp3merger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrovia.mp3cutter.mp3merger.R;

/**
 * All fields are final references into one inflated tree; the object holds nothing else.
 */
public final class ActivityVideoConverterBinding implements ViewBinding {
  /**
   * Returned by getRoot and shared with the public field main.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Sub-binding for the included ad layout; its inner views are reached through it, not through
   * fields here.
   */
  @NonNull
  public final NativeFrameLayoutBinding adLayoutNative;

  @NonNull
  public final LinearLayout addMoreBtn;

  @NonNull
  public final TextView avi;

  @NonNull
  public final TextView convertBtn;

  @NonNull
  public final TextView fly;

  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout linearLayout8;

  /**
   * Same object as rootView, assigned by cast in bind rather than by id lookup.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final TextView mkv;

  @NonNull
  public final TextView mov;

  @NonNull
  public final TextView mp4;

  /**
   * Typed as RecyclerView, so the view under recyclerView in the layout must be a RecyclerView or
   * a subclass; otherwise the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ConstraintLayout rootBtns1;

  @NonNull
  public final ConstraintLayout rootBtns2;

  @NonNull
  public final TextView threeGP;

  @NonNull
  public final GeneralToolbarBinding toolbar;

  @NonNull
  public final ConstraintLayout videotoAudioAdConstraint;

  /**
   * Private, so bind is the only caller, after every argument has passed its null check.
   */
  private ActivityVideoConverterBinding(@NonNull ConstraintLayout rootView,
      @NonNull NativeFrameLayoutBinding adLayoutNative, @NonNull LinearLayout addMoreBtn,
      @NonNull TextView avi, @NonNull TextView convertBtn, @NonNull TextView fly, @NonNull View line,
      @NonNull LinearLayout linearLayout8, @NonNull ConstraintLayout main, @NonNull TextView mkv,
      @NonNull TextView mov, @NonNull TextView mp4, @NonNull RecyclerView recyclerView,
      @NonNull ConstraintLayout rootBtns1, @NonNull ConstraintLayout rootBtns2,
      @NonNull TextView threeGP, @NonNull GeneralToolbarBinding toolbar,
      @NonNull ConstraintLayout videotoAudioAdConstraint) {
    this.rootView = rootView;
    this.adLayoutNative = adLayoutNative;
    this.addMoreBtn = addMoreBtn;
    this.avi = avi;
    this.convertBtn = convertBtn;
    this.fly = fly;
    this.line = line;
    this.linearLayout8 = linearLayout8;
    this.main = main;
    this.mkv = mkv;
    this.mov = mov;
    this.mp4 = mp4;
    this.recyclerView = recyclerView;
    this.rootBtns1 = rootBtns1;
    this.rootBtns2 = rootBtns2;
    this.threeGP = threeGP;
    this.toolbar = toolbar;
    this.videotoAudioAdConstraint = videotoAudioAdConstraint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoConverterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent only for layout params and then attaches by hand; attachToParent true
   * with a null parent fails at addView.
   */
  @NonNull
  public static ActivityVideoConverterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_video_converter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The argument must be this layout's root and a ConstraintLayout, because it is cast for both
   * rootView and main.
   */
  @NonNull
  public static ActivityVideoConverterBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      id = R.id.ad_layout_Native;
      // Returns null when the id is not found below rootView; each null check breaks out of the
      // labeled block with id still set to the id just tried.
      View ad_layout_Native = ViewBindings.findChildViewById(rootView, id);
      if (ad_layout_Native == null) {
        break missingId;
      }
      NativeFrameLayoutBinding binding_adLayoutNative = NativeFrameLayoutBinding.bind(ad_layout_Native);

      id = R.id.add_more_btn;
      LinearLayout addMoreBtn = ViewBindings.findChildViewById(rootView, id);
      if (addMoreBtn == null) {
        break missingId;
      }

      id = R.id.avi;
      TextView avi = ViewBindings.findChildViewById(rootView, id);
      if (avi == null) {
        break missingId;
      }

      id = R.id.convert_btn;
      TextView convertBtn = ViewBindings.findChildViewById(rootView, id);
      if (convertBtn == null) {
        break missingId;
      }

      id = R.id.fly;
      TextView fly = ViewBindings.findChildViewById(rootView, id);
      if (fly == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.linearLayout8;
      LinearLayout linearLayout8 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout8 == null) {
        break missingId;
      }

      // Cast instead of lookup because the search covers only descendants of rootView.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.mkv;
      TextView mkv = ViewBindings.findChildViewById(rootView, id);
      if (mkv == null) {
        break missingId;
      }

      id = R.id.mov;
      TextView mov = ViewBindings.findChildViewById(rootView, id);
      if (mov == null) {
        break missingId;
      }

      id = R.id.mp4;
      TextView mp4 = ViewBindings.findChildViewById(rootView, id);
      if (mp4 == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rootBtns1;
      ConstraintLayout rootBtns1 = ViewBindings.findChildViewById(rootView, id);
      if (rootBtns1 == null) {
        break missingId;
      }

      id = R.id.rootBtns2;
      ConstraintLayout rootBtns2 = ViewBindings.findChildViewById(rootView, id);
      if (rootBtns2 == null) {
        break missingId;
      }

      id = R.id.threeGP;
      TextView threeGP = ViewBindings.findChildViewById(rootView, id);
      if (threeGP == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // As with the ad layout, any exception from the nested bind leaves this method before
      // videotoAudioAdConstraint is checked.
      GeneralToolbarBinding binding_toolbar = GeneralToolbarBinding.bind(toolbar);

      id = R.id.videotoAudioAdConstraint;
      ConstraintLayout videotoAudioAdConstraint = ViewBindings.findChildViewById(rootView, id);
      if (videotoAudioAdConstraint == null) {
        break missingId;
      }

      // Only reached when no check broke out of the labeled block.
      return new ActivityVideoConverterBinding((ConstraintLayout) rootView,
          binding_adLayoutNative, addMoreBtn, avi, convertBtn, fly, line, linearLayout8, main, mkv,
          mov, mp4, recyclerView, rootBtns1, rootBtns2, threeGP, binding_toolbar,
          videotoAudioAdConstraint);
    }
    // id names the first missing view in lookup order. For example, with mkv and threeGP both
    // absent, only mkv is reported because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
