/*
 * Gives typed, final fields for the views of the activity_voice_changer layout. The inflate
 * methods create the layout and pass its root to bind. bind looks up seventeen children in a fixed
 * order, wraps the ad_layout_Native and toolbar children in their own bindings, and reuses the
 * root itself for voiceRecorderLayout. The first missing id stops the process with a
 * NullPointerException that names it. Only bind calls the private constructor, so every field is
 * set once and is never null.
 */
package com.cyrovia.mp3cutter.mp3merger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrovia.mp3cutter.mp3merger.R;

public final class ActivityVoiceChangerBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A binding object rather than a raw view: the child with id ad_layout_Native is passed to
     * NativeFrameLayoutBinding.bind.
     */
    @NonNull
    public final NativeFrameLayoutBinding adLayoutNative;

    @NonNull
    public final LinearLayout alien;

    @NonNull
    public final LinearLayout baby;

    @NonNull
    public final LinearLayout boy;

    @NonNull
    public final LinearLayout ghost;

    @NonNull
    public final LinearLayout girl;

    @NonNull
    public final View line;

    @NonNull
    public final LinearLayout linearLayout13;

    @NonNull
    public final LinearLayout man;

    @NonNull
    public final LinearLayout mouse;

    @NonNull
    public final LinearLayout normal;

    @NonNull
    public final LinearLayout oldMan;

    @NonNull
    public final LinearLayout robot;

    /**
     * Also a nested binding, built by GeneralToolbarBinding.bind from the child with id toolbar.
     */
    @NonNull
    public final GeneralToolbarBinding toolbar;

    @NonNull
    public final ConstraintLayout videotoAudioAdConstraint;

    /**
     * The same object as rootView, not a separate child. bind fills it by casting the root, so
     * this field and getRoot() return the same ConstraintLayout.
     */
    @NonNull
    public final ConstraintLayout voiceRecorderLayout;

    @NonNull
    public final LinearLayout women;

    @NonNull
    public final LinearLayout zombie;

    /**
     * Private so that instances come only from bind; rootView and voiceRecorderLayout receive the
     * same argument.
     */
    private ActivityVoiceChangerBinding(@NonNull ConstraintLayout rootView,
            @NonNull NativeFrameLayoutBinding adLayoutNative, @NonNull LinearLayout alien,
            @NonNull LinearLayout baby, @NonNull LinearLayout boy, @NonNull LinearLayout ghost,
            @NonNull LinearLayout girl, @NonNull View line, @NonNull LinearLayout linearLayout13,
            @NonNull LinearLayout man, @NonNull LinearLayout mouse, @NonNull LinearLayout normal,
            @NonNull LinearLayout oldMan, @NonNull LinearLayout robot,
            @NonNull GeneralToolbarBinding toolbar,
            @NonNull ConstraintLayout videotoAudioAdConstraint,
            @NonNull ConstraintLayout voiceRecorderLayout, @NonNull LinearLayout women,
            @NonNull LinearLayout zombie) {
        this.rootView = rootView;
        this.adLayoutNative = adLayoutNative;
        this.alien = alien;
        this.baby = baby;
        this.boy = boy;
        this.ghost = ghost;
        this.girl = girl;
        this.line = line;
        this.linearLayout13 = linearLayout13;
        this.man = man;
        this.mouse = mouse;
        this.normal = normal;
        this.oldMan = oldMan;
        this.robot = robot;
        this.toolbar = toolbar;
        this.videotoAudioAdConstraint = videotoAudioAdConstraint;
        this.voiceRecorderLayout = voiceRecorderLayout;
        this.women = women;
        this.zombie = zombie;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityVoiceChangerBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attaching, so no container supplies layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityVoiceChangerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false is passed so the inflater returns the layout's own root, which bind needs, while
        // still using parent for layout parameters; attaching happens by hand below.
        View root = inflater.inflate(R.layout.activity_voice_changer, parent, false);
        // With attachToParent true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The root must be a ConstraintLayout; each lookup sets id before its null test, so the
     * failure names the first missing id in the order below.
     */
    @NonNull
    public static ActivityVoiceChangerBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        // Example: if every view up to girl is found but line is missing, the break leaves id
        // equal to R.id.line, and mouse, robot and the rest are never searched.
        missingId: {
            id = R.id.ad_layout_Native;
            View adLayoutNative = ViewBindings.findChildViewById(rootView, id);
            if (adLayoutNative == null) {
                break missingId;
            }
            // Built right after its view is found, so anything this nested bind throws comes
            // before any later id is checked.
            NativeFrameLayoutBinding binding_adLayoutNative = NativeFrameLayoutBinding.bind(adLayoutNative);

            id = R.id.alien;
            LinearLayout alien = ViewBindings.findChildViewById(rootView, id);
            if (alien == null) {
                break missingId;
            }

            id = R.id.baby;
            LinearLayout baby = ViewBindings.findChildViewById(rootView, id);
            if (baby == null) {
                break missingId;
            }

            id = R.id.boy;
            LinearLayout boy = ViewBindings.findChildViewById(rootView, id);
            if (boy == null) {
                break missingId;
            }

            id = R.id.ghost;
            LinearLayout ghost = ViewBindings.findChildViewById(rootView, id);
            if (ghost == null) {
                break missingId;
            }

            id = R.id.girl;
            LinearLayout girl = ViewBindings.findChildViewById(rootView, id);
            if (girl == null) {
                break missingId;
            }

            id = R.id.line;
            View line = ViewBindings.findChildViewById(rootView, id);
            if (line == null) {
                break missingId;
            }

            id = R.id.linearLayout13;
            LinearLayout linearLayout13 = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout13 == null) {
                break missingId;
            }

            id = R.id.man;
            LinearLayout man = ViewBindings.findChildViewById(rootView, id);
            if (man == null) {
                break missingId;
            }

            id = R.id.mouse;
            LinearLayout mouse = ViewBindings.findChildViewById(rootView, id);
            if (mouse == null) {
                break missingId;
            }

            id = R.id.normal;
            LinearLayout normal = ViewBindings.findChildViewById(rootView, id);
            if (normal == null) {
                break missingId;
            }

            id = R.id.old_man;
            LinearLayout oldMan = ViewBindings.findChildViewById(rootView, id);
            if (oldMan == null) {
                break missingId;
            }

            id = R.id.robot;
            LinearLayout robot = ViewBindings.findChildViewById(rootView, id);
            if (robot == null) {
                break missingId;
            }

            id = R.id.toolbar;
            View toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            // Same pattern for the toolbar: wrapped at once, before the remaining lookups.
            GeneralToolbarBinding binding_toolbar = GeneralToolbarBinding.bind(toolbar);

            id = R.id.videotoAudioAdConstraint;
            ConstraintLayout videotoAudioAdConstraint = ViewBindings.findChildViewById(rootView, id);
            if (videotoAudioAdConstraint == null) {
                break missingId;
            }

            // No lookup here. findChildViewById searches only below rootView, so the root's field
            // is filled by a cast, which needs a ConstraintLayout root.
            ConstraintLayout voiceRecorderLayout = (ConstraintLayout) rootView;

            id = R.id.women;
            LinearLayout women = ViewBindings.findChildViewById(rootView, id);
            if (women == null) {
                break missingId;
            }

            id = R.id.zombie;
            LinearLayout zombie = ViewBindings.findChildViewById(rootView, id);
            if (zombie == null) {
                break missingId;
            }

            // Reached only when all seventeen lookups have succeeded; rootView is passed twice,
            // once as the root and once through voiceRecorderLayout.
            return new ActivityVoiceChangerBinding((ConstraintLayout) rootView, binding_adLayoutNative, alien,
                    baby, boy, ghost, girl, line, linearLayout13, man, mouse, normal, oldMan, robot,
                    binding_toolbar, videotoAudioAdConstraint, voiceRecorderLayout, women, zombie);
        }
        // Converts the failing id into its package:type/entry name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
