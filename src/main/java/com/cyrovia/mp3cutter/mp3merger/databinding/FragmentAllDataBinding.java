/*
 * Inflates the fragment_all_data layout and holds its ConstraintLayout root, a RecyclerView, and
 * the TextView and ImageView shown as the no-file placeholder. The inflate overloads delegate to
 * bind, which finds the three children by id in a fixed order and throws with the resource name of
 * the first one missing. Every instance has all fields non-null and fixed for its lifetime, and
 * callers read them directly.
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

public final class FragmentAllDataBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView noFileTextPlaceholder;

    @NonNull
    public final ImageView noMedia;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Private, reached only from bind after each of the three lookups has returned a view.
     */
    private FragmentAllDataBinding(@NonNull ConstraintLayout rootView,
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
    public static FragmentAllDataBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent, so the root stays detached and gets no parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentAllDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                 boolean attachToParent) {
        // Inflation is done without attaching, so bind receives the layout root in both cases. A
        // true attachToParent with a null parent throws from addView.
        View root = inflater.inflate(R.layout.fragment_all_data, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentAllDataBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // Checks run placeholder text, image, then list. With no_media absent, the break leaves id
        // at R.id.no_media and the RecyclerView lookup is skipped.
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

            // The root must be a ConstraintLayout; otherwise this cast throws ClassCastException
            // even though every child was found.
            return new FragmentAllDataBinding((ConstraintLayout) rootView, noFileTextPlaceholder, noMedia,
                    recyclerView);
        }
        // Only reached through a break, so id names the missing child. An id unknown to these
        // resources makes getResourceName throw Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
