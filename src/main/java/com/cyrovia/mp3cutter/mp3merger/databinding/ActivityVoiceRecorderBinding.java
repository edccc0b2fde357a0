/*
 * Gives typed, final fields for the views of the activity_voice_recorder layout, including an
 * AudioRecordView. inflate creates the layout, and bind looks up eleven children in a fixed order.
 * bind wraps the ad_layout_Native and toolbar children in nested bindings and reuses the root
 * itself as main. It throws a NullPointerException naming the first id it cannot find. Only bind
 * calls the private constructor, so an instance always has all its fields set.
 */
package com.cyrovia.mp3cutter.mp3merger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrovia.mp3cutter.mp3merger.R;
import com.visualizer.amplitude.AudioRecordView;

public final class ActivityVoiceRecorderBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A nested binding built by NativeFrameLayoutBinding.bind from the ad_layout_Native child, not
     * a raw view.
     */
    @NonNull
    public final NativeFrameLayoutBinding adLayoutNative;

    @NonNull
    public final AudioRecordView audioRecordView;

    @NonNull
    public final View line;

    @NonNull
    public final LinearLayout linearLayout5;

    @NonNull
    public final LinearLayout linearLayout6;

    /**
     * Not a child: bind fills this field by casting the root, so it is the same object getRoot()
     * returns.
     */
    @NonNull
    public final ConstraintLayout main;

    @NonNull
    public final ImageView recordBtn;

    @NonNull
    public final TextView saveRecording;

    @NonNull
    public final TextView stopRecording;

    @NonNull
    public final TextView timeText;

    /**
     * A nested binding built by GeneralToolbarBinding.bind from the toolbar child.
     */
    @NonNull
    public final GeneralToolbarBinding toolbar;

    @NonNull
    public final ConstraintLayout videotoAudioAdConstraint;

    /**
     * Private so that instances come only from bind; rootView and main receive the same object.
     */
    private ActivityVoiceRecorderBinding(@NonNull ConstraintLayout rootView,
            @NonNull NativeFrameLayoutBinding adLayoutNative,
            @NonNull AudioRecordView audioRecordView, @NonNull View line,
            @NonNull LinearLayout linearLayout5, @NonNull LinearLayout linearLayout6,
            @NonNull ConstraintLayout main, @NonNull ImageView recordBtn,
            @NonNull TextView saveRecording, @NonNull TextView stopRecording,
            @NonNull TextView timeText, @NonNull GeneralToolbarBinding toolbar,
            @NonNull ConstraintLayout videotoAudioAdConstraint) {
        this.rootView = rootView;
        this.adLayoutNative = adLayoutNative;
        this.audioRecordView = audioRecordView;
        this.line = line;
        this.linearLayout5 = linearLayout5;
        this.linearLayout6 = linearLayout6;
        this.main = main;
        this.recordBtn = recordBtn;
        this.saveRecording = saveRecording;
        this.stopRecording = stopRecording;
        this.timeText = timeText;
        this.toolbar = toolbar;
        this.videotoAudioAdConstraint = videotoAudioAdConstraint;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityVoiceRecorderBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attaching, so no container supplies layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityVoiceRecorderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false makes the inflater return the layout's own root for bind, while parent still
        // supplies layout parameters; attaching is done separately below.
        View root = inflater.inflate(R.layout.activity_voice_recorder, parent, false);
        // parent must be non-null when attachToParent is true, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The root must be a ConstraintLayout; id is set before each null test, so the error names the
     * first missing id in this order.
     */
    @NonNull
    public static ActivityVoiceRecorderBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            id = R.id.ad_layout_Native;
            View adLayoutNative = ViewBindings.findChildViewById(rootView, id);
            if (adLayoutNative == null) {
                break missingId;
            }
            NativeFrameLayoutBinding binding_adLayoutNative = NativeFrameLayoutBinding.bind(adLayoutNative);

            id = R.id.audioRecordView;
            // The generic lookup returns the type of the receiving variable, so a view with this
            // id that is not an AudioRecordView fails with a ClassCastException here.
            AudioRecordView audioRecordView = ViewBindings.findChildViewById(rootView, id);
            if (audioRecordView == null) {
                break missingId;
            }

            id = R.id.line;
            View line = ViewBindings.findChildViewById(rootView, id);
            if (line == null) {
                break missingId;
            }

            id = R.id.linearLayout5;
            LinearLayout linearLayout5 = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout5 == null) {
                break missingId;
            }

            id = R.id.linearLayout6;
            LinearLayout linearLayout6 = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout6 == null) {
                break missingId;
            }

            // Taken from the root by a cast rather than looked up, because findChildViewById does
            // not match rootView itself.
            ConstraintLayout main = (ConstraintLayout) rootView;

            id = R.id.record_btn;
            ImageView recordBtn = ViewBindings.findChildViewById(rootView, id);
            if (recordBtn == null) {
                break missingId;
            }

            id = R.id.save_recording;
            TextView saveRecording = ViewBindings.findChildViewById(rootView, id);
            if (saveRecording == null) {
                break missingId;
            }

            id = R.id.stop_recording;
            TextView stopRecording = ViewBindings.findChildViewById(rootView, id);
            if (stopRecording == null) {
                break missingId;
            }

            id = R.id.timeText;
            TextView timeText = ViewBindings.findChildViewById(rootView, id);
            if (timeText == null) {
                break missingId;
            }

            id = R.id.toolbar;
            View toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            GeneralToolbarBinding binding_toolbar = GeneralToolbarBinding.bind(toolbar);

            id = R.id.videotoAudioAdConstraint;
            ConstraintLayout videotoAudioAdConstraint = ViewBindings.findChildViewById(rootView, id);
            if (videotoAudioAdConstraint == null) {
                break missingId;
            }

            // Reached only when all eleven lookups succeed; example: if record_btn is missing, id
            // stays R.id.record_btn and this line is skipped.
            return new ActivityVoiceRecorderBinding((ConstraintLayout) rootView, binding_adLayoutNative,
                    audioRecordView, line, linearLayout5, linearLayout6, main, recordBtn, saveRecording,
                    stopRecording, timeText, binding_toolbar, videotoAudioAdConstraint);
        }
        // Maps the failing numeric id to its package:type/entry resource name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
