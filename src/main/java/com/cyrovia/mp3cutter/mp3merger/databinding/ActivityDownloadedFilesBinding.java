/*
 * Holds typed references to the views of the activity_downloaded_files layout: a back button, a
 * header with title, a file list, a text view and a native ad frame. Callers either inflate the
 * layout through one of the inflate overloads or pass an existing root to bind. bind checks each
 * ID in a fixed order, wraps downloadlist_ad_layout in its own binding class, and throws a
 * NullPointerException naming the first ID it cannot find.
 */
package com.cyrovia.mp3cutter.mp3merger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrovia.mp3cutter.mp3merger.R;

/**
 * Immutable after construction: every field is final and set only by the private constructor.
 */
public final class ActivityDownloadedFilesBinding implements ViewBinding {
    /**
     * The layout root, cast to ConstraintLayout in bind and returned by getRoot().
     */
    @NonNull private final ConstraintLayout rootView;

    @NonNull
    public final ImageView back;
    @NonNull
    public final ConstraintLayout dowmloadlistAdConstraint;
    /**
     * Binding for the view with ID downloadlist_ad_layout; its inner views are resolved by
     * LayoutNativeAdFrameBinding.
     */
    @NonNull
    public final LayoutNativeAdFrameBinding downloadlistAdLayout;
    @NonNull
    public final ConstraintLayout headerLayout;
    @NonNull
    public final TextView headerTitle;
    @NonNull
    public final RecyclerView recyclerFiles;
    @NonNull
    public final TextView text;

    /**
     * Reached only from bind, after every argument has been found and checked for null.
     */
    private ActivityDownloadedFilesBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ImageView back,
            @NonNull ConstraintLayout dowmloadlistAdConstraint,
            @NonNull LayoutNativeAdFrameBinding downloadlistAdLayout,
            @NonNull ConstraintLayout headerLayout,
            @NonNull TextView headerTitle,
            @NonNull RecyclerView recyclerFiles,
            @NonNull TextView text
    ){
        this.rootView = rootView;
        this.back = back;
        this.dowmloadlistAdConstraint = dowmloadlistAdConstraint;
        this.downloadlistAdLayout = downloadlistAdLayout;
        this.headerLayout = headerLayout;
        this.headerTitle = headerTitle;
        this.recyclerFiles = recyclerFiles;
        this.text = text;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityDownloadedFilesBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so no layout parameters come from a container and nothing is
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDownloadedFilesBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Passing parent with attach set to false lets the inflater pick layout params for parent
        // while attaching stays under this method's control; a true flag with a null parent makes
        // addView throw a NullPointerException.
        View root = inflater.inflate(R.layout.activity_downloaded_files, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityDownloadedFilesBinding bind(@NonNull View rootView) {
        // Updated before each lookup so it identifies the missing view when the block is left by
        // break.
        int id;
        // Each break jumps past the return below to the error path, so reaching the code after the
        // block always means a required view was absent.
        missingId:
        {
            id = R.id.back;
            ImageView back = ViewBindings.findChildViewById(rootView, id);
            if (back == null) {
                break missingId;
            }

            id = R.id.dowmloadlistAdConstraint;
            ConstraintLayout dowmloadlistAdConstraint = ViewBindings.findChildViewById(rootView, id);
            if (dowmloadlistAdConstraint == null) {
                break missingId;
            }

            id = R.id.downloadlist_ad_layout;
            View downloadlistAdLayout = ViewBindings.findChildViewById(rootView, id);
            if (downloadlistAdLayout == null) {
                break missingId;
            }
            // The found view is replaced by its binding; later lookups continue from rootView.
            LayoutNativeAdFrameBinding downloadlistAdLayoutBinding = LayoutNativeAdFrameBinding.bind(downloadlistAdLayout);

            id = R.id.headerLayout;
            ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
            if (headerLayout == null) {
                break missingId;
            }

            id = R.id.headerTitle;
            TextView headerTitle = ViewBindings.findChildViewById(rootView, id);
            if (headerTitle == null) {
                break missingId;
            }

            id = R.id.recyclerFiles;
            RecyclerView recyclerFiles = ViewBindings.findChildViewById(rootView, id);
            if (recyclerFiles == null) {
                break missingId;
            }

            id = R.id.text;
            TextView text = ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root of the bound view is not a
            // ConstraintLayout.
            return new ActivityDownloadedFilesBinding(
                    (ConstraintLayout) rootView,
                    back,
                    dowmloadlistAdConstraint,
                    downloadlistAdLayoutBinding,
                    headerLayout,
                    headerTitle,
                    recyclerFiles,
                    text
            );
        }
        // Resolves the numeric ID to a readable name in package:id/name form for the exception
        // message; only the first absent ID is reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
