/*
 * Inflates the fragment_audio_merger layout and holds its ConstraintLayout root, a RecyclerView,
 * and the placeholder TextView and ImageView. The inflate overloads converge on bind, which finds
 * the three children by id one after another and throws with the resource name of the first that
 * is absent. The result is a binding whose fields are all non-null and never reassigned.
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

public final class FragmentAudioMergerBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView noFileTextPlaceholder;

    @NonNull
    public final ImageView noMedia;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Private; only bind builds instances, and only after confirming each child exists.
     */
    private FragmentAudioMergerBinding(@NonNull ConstraintLayout rootView,
                                       @NonNull TextView noFileTextPlaceholder, @NonNull ImageView noMedia,
                                       @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.noFileTextPlaceholder = noFileTextPlaceholder;
        this.noMedia = noMedia;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentAudioMergerBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent: the root is neither attached nor given parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentAudioMergerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                     boolean attachToParent) {
        // The inflater gets attachToParent false, so the parent supplies only layout params, and
        // bind always sees the layout root. A true flag with a null parent throws when addView
        // runs.
        View root = inflater.inflate(R.layout.fragment_audio_merger, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentAudioMergerBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // Lookups go text, image, list. If no_media is the first one missing, the break leaves id
        // at R.id.no_media and the message names it.
        missingId: {
            id = R.id.no_file_TextPlaceholder;
            TextView noFileTextPlaceholder = ViewBindings.findChildViewById(rootView, id);
            if (noFileTextPlaceholder == null) {
                break missingId;
            }

            id = R.id.no_media;
            ImageView noMedia = ViewBindings.findChildViewById(rootView, id);
            if (noMedia == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // The cast fails with ClassCastException if the root is any type other than
            // ConstraintLayout.
            return new FragmentAudioMergerBinding((ConstraintLayout) rootView, noFileTextPlaceholder, noMedia,
                    recyclerView);
        }
        // Reached only after a break, with id set to the missing child. getResourceName throws
        // Resources.NotFoundException for an id not found in these resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
