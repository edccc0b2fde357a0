/*
 * Gives typed, final fields for the views of the activity_video_to_audio layout, so callers can
 * reach them without repeated lookups. Both inflate methods build the layout and pass its root to
 * bind. bind finds each required child by id and wraps the two included sub-layouts in their own
 * binding objects. It then passes everything to the private constructor, so every field is
 * non-null once an instance exists. If a child is missing, bind stops at the first gap and throws
 * a NullPointerException naming that id, so a layout that drops or renames an id fails when it is
 * bound, not later when a field is read.
 */
package com.cyrovia.mp3cutter.mp3merger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrovia.mp3cutter.mp3merger.R;

/**
 * Holds only final references to views and nested bindings, set once at construction; it keeps no
 * other state and changes nothing in the views.
 */
public final class ActivityVideoToAudioBinding implements ViewBinding {
    /**
     * The layout's top-level view, returned by getRoot; bind casts the root to ConstraintLayout,
     * so the layout must have one at its top.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * This field is a binding object, not a raw view: the child with id ad_layout_Native is
     * wrapped by NativeFrameLayoutBinding.bind, and its own children are reached through this
     * object.
     */
    @NonNull
    public final NativeFrameLayoutBinding adLayoutNative;

    @NonNull
    public final TextView bitrateDummyTxt;

    @NonNull
    public final TextView convert;

    @NonNull
    public final LinearLayout editTag;

    @NonNull
    public final TextView formatDummyTxt;

    @NonNull
    public final ImageView iconVideoPause;

    @NonNull
    public final ImageView iconVideoPlay;

    @NonNull
    public final ConstraintLayout layoutSurfaceView;

    @NonNull
    public final View line;

    @NonNull
    public final ConstraintLayout mainCard;

    @NonNull
    public final ScrollView scroll;

    @NonNull
    public final LinearLayout spiners;

    @NonNull
    public final Spinner spinnerBitrate;

    @NonNull
    public final Spinner spinnerFormat;

    /**
     * Wrapped the same way: the view with id toolbar goes through GeneralToolbarBinding.bind, so
     * callers reach its children through this binding.
     */
    @NonNull
    public final GeneralToolbarBinding toolbar;

    @NonNull
    public final TextView videoCut;

    @NonNull
    public final LinearLayout videoCutView;

    @NonNull
    public final VideoView videoLoader;

    @NonNull
    public final EditText videoName;

    @NonNull
    public final LinearLayout videoVolume;

    @NonNull
    public final ConstraintLayout videotoAudioAdConstraint;

    /**
     * Private so that the only way to get an instance is through bind, after every lookup has
     * succeeded; the arguments are stored exactly as given.
     */
    private ActivityVideoToAudioBinding(@NonNull ConstraintLayout rootView,
            @NonNull NativeFrameLayoutBinding adLayoutNative, @NonNull TextView bitrateDummyTxt,
            @NonNull TextView convert, @NonNull LinearLayout editTag,
            @NonNull TextView formatDummyTxt, @NonNull ImageView iconVideoPause,
            @NonNull ImageView iconVideoPlay, @NonNull ConstraintLayout layoutSurfaceView,
            @NonNull View line, @NonNull ConstraintLayout mainCard, @NonNull ScrollView scroll,
            @NonNull LinearLayout spiners, @NonNull Spinner spinnerBitrate,
            @NonNull Spinner spinnerFormat, @NonNull GeneralToolbarBinding toolbar,
            @NonNull TextView videoCut, @NonNull LinearLayout videoCutView,
            @NonNull VideoView videoLoader, @NonNull EditText videoName,
            @NonNull LinearLayout videoVolume, @NonNull ConstraintLayout videotoAudioAdConstraint) {
        this.rootView = rootView;
        this.adLayoutNative = adLayoutNative;
        this.bitrateDummyTxt = bitrateDummyTxt;
        this.convert = convert;
        this.editTag = editTag;
        this.formatDummyTxt = formatDummyTxt;
        this.iconVideoPause = iconVideoPause;
        this.iconVideoPlay = iconVideoPlay;
        this.layoutSurfaceView = layoutSurfaceView;
        this.line = line;
        this.mainCard = mainCard;
        this.scroll = scroll;
        this.spiners = spiners;
        this.spinnerBitrate = spinnerBitrate;
        this.spinnerFormat = spinnerFormat;
        this.toolbar = toolbar;
        this.videoCut = videoCut;
        this.videoCutView = videoCutView;
        this.videoLoader = videoLoader;
        this.videoName = videoName;
        this.videoVolume = videoVolume;
        this.videotoAudioAdConstraint = videotoAudioAdConstraint;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Satisfies the ViewBinding contract with the same root object that bind received.
        return rootView;
    }

    @NonNull
    public static ActivityVideoToAudioBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as calling the three-argument form with a null parent and no attaching, so the root
        // gets no layout parameters from any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityVideoToAudioBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false even when attachToParent is true. With false, the inflater still uses
        // parent to build layout parameters, but it returns the layout's own root instead of the
        // parent, and bind needs that root. Attaching is then done by hand.
        View root = inflater.inflate(R.layout.activity_video_to_audio, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be a ConstraintLayout that contains every id below. The lookups run in a fixed
     * order, and each one sets id before its null test, so the reported id is always the first
     * missing one in that order.
     */
    @NonNull
    public static ActivityVideoToAudioBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        // Example: if ad_layout_Native is found but bitrate_dummy_txt is not, id holds
        // R.id.bitrate_dummy_txt at the break, the message names that resource, and the later ids
        // are never searched.
        missingId: {
            id = R.id.ad_layout_Native;
            // findChildViewById searches below rootView and yields null when no descendant has the
            // id; each null test turns that null into a break.
            View adLayoutNative = ViewBindings.findChildViewById(rootView, id);
            if (adLayoutNative == null) {
                break missingId;
            }
            // The nested binding is built as soon as its view is found, so anything
            // NativeFrameLayoutBinding.bind throws comes before any later id is checked.
            NativeFrameLayoutBinding binding_adLayoutNative = NativeFrameLayoutBinding.bind(adLayoutNative);

            id = R.id.bitrate_dummy_txt;
            TextView bitrateDummyTxt = ViewBindings.findChildViewById(rootView, id);
            if (bitrateDummyTxt == null) {
                break missingId;
            }

            id = R.id.convert;
            TextView convert = ViewBindings.findChildViewById(rootView, id);
            if (convert == null) {
                break missingId;
            }

            id = R.id.edit_tag;
            LinearLayout editTag = ViewBindings.findChildViewById(rootView, id);
            if (editTag == null) {
                break missingId;
            }

            id = R.id.format_dummy_txt;
            TextView formatDummyTxt = ViewBindings.findChildViewById(rootView, id);
            if (formatDummyTxt == null) {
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

            id = R.id.main_card;
            ConstraintLayout mainCard = ViewBindings.findChildViewById(rootView, id);
            if (mainCard == null) {
                break missingId;
            }

            id = R.id.scroll;
            ScrollView scroll = ViewBindings.findChildViewById(rootView, id);
            if (scroll == null) {
                break missingId;
            }

            id = R.id.spiners;
            LinearLayout spiners = ViewBindings.findChildViewById(rootView, id);
            if (spiners == null) {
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

            id = R.id.video_cut;
            TextView videoCut = ViewBindings.findChildViewById(rootView, id);
            if (videoCut == null) {
                break missingId;
            }

            id = R.id.video_cut_view;
            LinearLayout videoCutView = ViewBindings.findChildViewById(rootView, id);
            if (videoCutView == null) {
                break missingId;
            }

            id = R.id.video_loader;
            VideoView videoLoader = ViewBindings.findChildViewById(rootView, id);
            if (videoLoader == null) {
                break missingId;
            }

            id = R.id.video_name;
            EditText videoName = ViewBindings.findChildViewById(rootView, id);
            if (videoName == null) {
                break missingId;
            }

            id = R.id.video_volume;
            LinearLayout videoVolume = ViewBindings.findChildViewById(rootView, id);
            if (videoVolume == null) {
                break missingId;
            }

            id = R.id.videotoAudioAdConstraint;
            ConstraintLayout videotoAudioAdConstraint = ViewBindings.findChildViewById(rootView, id);
            if (videotoAudioAdConstraint == null) {
                break missingId;
            }

            // Reached only after all twenty-one lookups succeed. The cast throws
            // ClassCastException if the root is not a ConstraintLayout.
            return new ActivityVideoToAudioBinding((ConstraintLayout) rootView, binding_adLayoutNative,
                    bitrateDummyTxt, convert, editTag, formatDummyTxt, iconVideoPause, iconVideoPlay,
                    layoutSurfaceView, line, mainCard, scroll, spiners, spinnerBitrate, spinnerFormat,
                    binding_toolbar, videoCut, videoCutView, videoLoader, videoName, videoVolume,
                    videotoAudioAdConstraint);
        }
        // Turns the numeric id into its package:type/entry resource name so the message is
        // readable.
        String missingId = rootView.getResources().getResourceName(id);
        // Nothing is returned on failure, so no caller ever holds a partly filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
