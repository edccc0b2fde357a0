/*
 * Inflates the fragment_audio_converter layout and keeps typed references to its ConstraintLayout
 * root, a RecyclerView, and the placeholder TextView and ImageView. Both inflate overloads lead to
 * bind, which resolves the three children by id in order and throws with the resource name of the
 * first one not found. A returned instance therefore has no null children, and its fields stay
 * fixed once built.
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

public final class FragmentAudioConverterBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView noFileTextPlaceholder;

    @NonNull
    public final ImageView noMedia;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Private, so instances come only from bind, once all three children have been found.
     */
    private FragmentAudioConverterBinding(@NonNull ConstraintLayout rootView,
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
    public static FragmentAudioConverterBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent leaves the root detached and without parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentAudioConverterBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent lends layout params but is never attached by the inflater; any adding happens
        // next. This keeps bind working on the layout root. Setting attachToParent with a null
        // parent throws from addView.
        View root = inflater.inflate(R.layout.fragment_audio_converter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentAudioConverterBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // Order is text placeholder, image, then RecyclerView. If the first two exist and the list
        // is absent, id is R.id.recyclerView when the break fires.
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

            // Casting requires a ConstraintLayout root; any other root type throws
            // ClassCastException here.
            return new FragmentAudioConverterBinding((ConstraintLayout) rootView, noFileTextPlaceholder, noMedia,
                    recyclerView);
        }
        // Runs only after a break, with id holding the child that was missing. getResourceName
        // throws Resources.NotFoundException for an id these resources don't contain.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
