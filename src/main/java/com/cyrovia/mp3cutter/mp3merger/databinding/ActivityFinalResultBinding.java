/*
 * Gives typed access to the views of the activity_final_result layout, so callers reach the output
 * name and size labels, the amplitude visualizer, play and pause buttons, a menu button, a divider
 * line, the toolbar and the banner area. The inflate overloads create the view tree and call bind.
 * bind locates each required ID in order and wraps ad_layout and toolbar in their own bindings. It
 * fails with a NullPointerException naming the first missing ID, so a layout without one of these
 * views is rejected before any field is set.
 */
package com.cyrovia.mp3cutter.mp3merger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrovia.mp3cutter.mp3merger.R;
import com.visualizer.amplitude.AudioRecordView;

/**
 * View binding for the final result screen layout (activity_final_result): output file name and size,
 * an amplitude visualizer with play/pause buttons and a banner ad.
 */
public final class ActivityFinalResultBinding implements ViewBinding {
    /**
     * The layout root; getRoot() returns this same object.
     */
    @NonNull private final ConstraintLayout rootView;

    /**
     * Binding for the view with ID ad_layout, built by SmallBannerLayoutBinding, rather than the
     * view itself.
     */
    @NonNull public final SmallBannerLayoutBinding adLayout;
    @NonNull public final AudioRecordView audioRecordView;
    @NonNull public final TextView fileNameOut;
    @NonNull public final TextView fileSizeOut;
    @NonNull public final View line;
    @NonNull public final ImageView menuBtn;
    /**
     * Separate view from play; both buttons are bound whatever their visibility, so callers decide
     * which one to show.
     */
    @NonNull public final ImageButton pause;
    @NonNull public final ImageButton play;
    /**
     * Nested binding for the view with ID toolbar.
     */
    @NonNull public final GeneralToolbarBinding toolbar;

    /**
     * Private, so instances exist only after bind has found every view.
     */
    private ActivityFinalResultBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull SmallBannerLayoutBinding adLayout,
            @NonNull AudioRecordView audioRecordView,
            @NonNull TextView fileNameOut,
            @NonNull TextView fileSizeOut,
            @NonNull View line,
            @NonNull ImageView menuBtn,
            @NonNull ImageButton pause,
            @NonNull ImageButton play,
            @NonNull GeneralToolbarBinding toolbar
    ) {
        this.rootView = rootView;
        this.adLayout = adLayout;
        this.audioRecordView = audioRecordView;
        this.fileNameOut = fileNameOut;
        this.fileSizeOut = fileSizeOut;
        this.line = line;
        this.menuBtn = menuBtn;
        this.pause = pause;
        this.play = play;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityFinalResultBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root is neither attached nor given container layout
        // parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFinalResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed with attach set to false so the inflater can create matching layout
        // params, and adding happens explicitly below; attachToParent set to true requires a
        // non-null parent or addView throws a NullPointerException.
        View root = inflater.inflate(R.layout.activity_final_result, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityFinalResultBinding bind(@NonNull View rootView) {
        // Holds the ID of the current lookup; after a break it identifies the missing view.
        int id;
        // Labeled block: success returns inside it, and any break falls through to the error path
        // after it.
        missingId: {
            id = R.id.ad_layout;
            View adLayout = ViewBindings.findChildViewById(rootView, id);
            if (adLayout == null) {
                break missingId;
            }
            // Converted right after the null check; the next lookups still search from rootView.
            SmallBannerLayoutBinding adLayoutBinding = SmallBannerLayoutBinding.bind(adLayout);

            id = R.id.audioRecordView;
            AudioRecordView audioRecordView = ViewBindings.findChildViewById(rootView, id);
            if (audioRecordView == null) {
                break missingId;
            }

            id = R.id.file_name_out;
            TextView fileNameOut = ViewBindings.findChildViewById(rootView, id);
            if (fileNameOut == null) {
                break missingId;
            }

            id = R.id.file_size_out;
            TextView fileSizeOut = ViewBindings.findChildViewById(rootView, id);
            if (fileSizeOut == null) {
                break missingId;
            }

            id = R.id.line;
            View line = ViewBindings.findChildViewById(rootView, id);
            if (line == null) {
                break missingId;
            }

            id = R.id.menu_btn;
            ImageView menuBtn = ViewBindings.findChildViewById(rootView, id);
            if (menuBtn == null) {
                break missingId;
            }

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

            id = R.id.toolbar;
            View toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            GeneralToolbarBinding toolbarBinding = GeneralToolbarBinding.bind(toolbar);

            // The cast runs only after every lookup has succeeded, so a missing view is reported
            // before a non-ConstraintLayout root would raise ClassCastException.
            ConstraintLayout constraintLayoutRootView = (ConstraintLayout) rootView;

            return new ActivityFinalResultBinding(
                    constraintLayoutRootView,
                    adLayoutBinding,
                    audioRecordView,
                    fileNameOut,
                    fileSizeOut,
                    line,
                    menuBtn,
                    pause,
                    play,
                    toolbarBinding
            );
        }
        // Turns the recorded ID into a name such as package:id/play for the message; only the
        // first missing view in lookup order is named.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
