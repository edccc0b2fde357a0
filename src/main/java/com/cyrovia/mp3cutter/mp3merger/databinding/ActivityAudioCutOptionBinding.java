/*
 * Binds the activity_audio_cut_option layout to typed, final fields. The inflate methods build the
 * view tree from that layout resource and hand the root to bind. bind looks up each required child
 * by id and builds an instance only when all thirteen are found. The ad_layout_Native and toolbar
 * children are wrapped in their own nested bindings rather than kept as raw views. The constructor
 * is private, so an instance comes only from inflate or bind.
 */
package com.cyrovia.mp3cutter.mp3merger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrovia.mp3cutter.mp3merger.R;

public final class ActivityAudioCutOptionBinding implements ViewBinding {
  /**
   * Set from the View passed to bind after a cast, so the layout's root must be a
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the nested binding built from the ad_layout_Native child, not that child view itself.
   */
  @NonNull
  public final NativeFrameLayoutBinding adLayoutNative;

  @NonNull
  public final TextView audioCut;

  @NonNull
  public final ConstraintLayout audioCutOptionAdConstraint;

  @NonNull
  public final EditText editAudioName;

  @NonNull
  public final ScrollView scrollView2;

  @NonNull
  public final LinearLayout spinerLayout;

  @NonNull
  public final LinearLayout spinerLayout2;

  @NonNull
  public final Spinner spinnerBitrate;

  @NonNull
  public final Spinner spinnerFormat;

  @NonNull
  public final GeneralToolbarBinding toolbar;

  @NonNull
  public final LinearLayout topItem;

  @NonNull
  public final View view;

  @NonNull
  public final View view2;

  /**
   * Called only from bind, and only after every lookup has returned a non-null view.
   */
  private ActivityAudioCutOptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull NativeFrameLayoutBinding adLayoutNative, @NonNull TextView audioCut,
      @NonNull ConstraintLayout audioCutOptionAdConstraint, @NonNull EditText editAudioName,
      @NonNull ScrollView scrollView2, @NonNull LinearLayout spinerLayout,
      @NonNull LinearLayout spinerLayout2, @NonNull Spinner spinnerBitrate,
      @NonNull Spinner spinnerFormat, @NonNull GeneralToolbarBinding toolbar,
      @NonNull LinearLayout topItem, @NonNull View view, @NonNull View view2) {
    this.rootView = rootView;
    this.adLayoutNative = adLayoutNative;
    this.audioCut = audioCut;
    this.audioCutOptionAdConstraint = audioCutOptionAdConstraint;
    this.editAudioName = editAudioName;
    this.scrollView2 = scrollView2;
    this.spinerLayout = spinerLayout;
    this.spinerLayout2 = spinerLayout2;
    this.spinnerBitrate = spinnerBitrate;
    this.spinnerFormat = spinnerFormat;
    this.toolbar = toolbar;
    this.topItem = topItem;
    this.view = view;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAudioCutOptionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAudioCutOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, and the attach is done by hand below. With true,
    // LayoutInflater would return the parent instead of the layout root, and bind would search the
    // wrong view.
    View root = inflater.inflate(R.layout.activity_audio_cut_option, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAudioCutOptionBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id left in "id" for the error below.
    int id;
    missingId: {
      // Each lookup searches under rootView, and lookups run in a fixed order. If both audio_cut
      // and view2 are absent, only audio_cut is reported.
      id = R.id.ad_layout_Native;
      View adLayoutNative = ViewBindings.findChildViewById(rootView, id);
      if (adLayoutNative == null) {
        break missingId;
      }
      // The nested bind does its own lookups inside the included layout and may throw on its own
      // missing views.
      NativeFrameLayoutBinding binding_adLayoutNative = NativeFrameLayoutBinding.bind(adLayoutNative);

      id = R.id.audio_cut;
      TextView audioCut = ViewBindings.findChildViewById(rootView, id);
      if (audioCut == null) {
        break missingId;
      }

      id = R.id.audioCutOptionAdConstraint;
      ConstraintLayout audioCutOptionAdConstraint = ViewBindings.findChildViewById(rootView, id);
      if (audioCutOptionAdConstraint == null) {
        break missingId;
      }

      id = R.id.edit_audio_name;
      EditText editAudioName = ViewBindings.findChildViewById(rootView, id);
      if (editAudioName == null) {
        break missingId;
      }

      id = R.id.scrollView2;
      ScrollView scrollView2 = ViewBindings.findChildViewById(rootView, id);
      if (scrollView2 == null) {
        break missingId;
      }

      id = R.id.spiner_layout;
      LinearLayout spinerLayout = ViewBindings.findChildViewById(rootView, id);
      if (spinerLayout == null) {
        break missingId;
      }

      id = R.id.spiner_layout2;
      LinearLayout spinerLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (spinerLayout2 == null) {
        break missingId;
      }

      id = R.id.spinner_bitrate;
      Spinner spinnerBitrate = ViewBindings.findChildViewById(rootView, id);
      if (spinnerBitrate == null) {
        break missingId;
      }

      id = R.id.spinner_format;
      Spinner spinnerFormat = ViewBindings.findChildViewById(rootView, id);
      if (spinnerFormat == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      GeneralToolbarBinding binding_toolbar = GeneralToolbarBinding.bind(toolbar);

      id = R.id.top_item;
      LinearLayout topItem = ViewBindings.findChildViewById(rootView, id);
      if (topItem == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded. The cast throws ClassCastException if
      // the root is not a ConstraintLayout.
      return new ActivityAudioCutOptionBinding((ConstraintLayout) rootView, binding_adLayoutNative,
          audioCut, audioCutOptionAdConstraint, editAudioName, scrollView2, spinerLayout,
          spinerLayout2, spinnerBitrate, spinnerFormat, binding_toolbar, topItem, view, view2);
    }
    // Turns the numeric id into its full resource name, such as one ending in id/edit_audio_name,
    // so the exception names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
