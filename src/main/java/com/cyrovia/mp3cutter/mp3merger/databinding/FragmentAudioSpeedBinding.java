/*
 * Inflates the fragment_audio_speed layout and keeps its ConstraintLayout root, a RecyclerView,
 * and the placeholder TextView and ImageView as final fields. Every path goes inflate, optional
 * attach to a parent, then bind. bind checks the three children by id in order and throws with the
 * resource name of the first missing one, so a returned binding has every child present.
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

public final class FragmentAudioSpeedBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView noFileTextPlaceholder;

    @NonNull
    public final ImageView noMedia;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Private, so bind is the only source of instances and has already null-checked each child.
     */
    private FragmentAudioSpeedBinding(@NonNull ConstraintLayout rootView,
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
    public static FragmentAudioSpeedBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand with no parent: the root stays detached and has no parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentAudioSpeedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                    boolean attachToParent) {
        // Inflation never attaches; adding to the parent is done by hand so that bind gets the
        // layout root. attachToParent true with a null parent throws from addView.
        View root = inflater.inflate(R.layout.fragment_audio_speed, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentAudioSpeedBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // Stops at the first missing view. If only recyclerView is absent, the two earlier lookups
        // pass and the break leaves id at R.id.recyclerView.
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

            // Throws ClassCastException if the layout root is not a ConstraintLayout.
            return new FragmentAudioSpeedBinding((ConstraintLayout) rootView, noFileTextPlaceholder, noMedia,
                    recyclerView);
        }
        // Only runs after a break, with id holding the child that was not found. getResourceName
        // throws Resources.NotFoundException if these resources don't know the id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
