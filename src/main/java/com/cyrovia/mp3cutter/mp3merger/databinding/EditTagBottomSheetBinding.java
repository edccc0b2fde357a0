/*
 * Inflates the edit_tag_bottom_sheet layout and exposes its ConstraintLayout root together with
 * three EditTexts, a Spinner and an ImageView as final fields. The flow is the same for every
 * entry point: inflate the layout, optionally add it to a parent, then bind. bind resolves the
 * five children in a fixed order and stops at the first missing one, throwing with that id's
 * resource name. An instance therefore never holds a null child, and the fields never change after
 * construction.
 */
package com.cyrovia.mp3cutter.mp3merger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrovia.mp3cutter.mp3merger.R;

public final class EditTagBottomSheetBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final EditText albumEditText;

    @NonNull
    public final EditText artistEditText;

    @NonNull
    public final Spinner genreSpinner;

    @NonNull
    public final ImageView tickBtn;

    @NonNull
    public final EditText titleEditText;

    private EditTagBottomSheetBinding(@NonNull ConstraintLayout rootView, @NonNull EditText albumEditText,
                                      @NonNull EditText artistEditText, @NonNull Spinner genreSpinner,
                                      @NonNull ImageView tickBtn, @NonNull EditText titleEditText) {
        this.rootView = rootView;
        this.albumEditText = albumEditText;
        this.artistEditText = artistEditText;
        this.genreSpinner = genreSpinner;
        this.tickBtn = tickBtn;
        this.titleEditText = titleEditText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EditTagBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience form that leaves the root detached and without parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EditTagBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                    boolean attachToParent) {
        // attachToParent is always passed to the inflater as false, and attaching is done by hand.
        // That way the value handed to bind is the inflated root itself rather than the parent. A
        // true flag with a null parent throws from addView.
        View root = inflater.inflate(R.layout.edit_tag_bottom_sheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EditTagBottomSheetBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // The five lookups run album, artist, genre, tick, title. Only the first missing view is
        // reported. If both artist_edit_text and title_edit_text were absent, id would stop at
        // R.id.artist_edit_text and the title would never be checked.
        missingId: {
            id = R.id.album_edit_text;
            EditText albumEditText = ViewBindings.findChildViewById(rootView, id);
            if (albumEditText == null) {
                break missingId;
            }

            id = R.id.artist_edit_text;
            EditText artistEditText = ViewBindings.findChildViewById(rootView, id);
            if (artistEditText == null) {
                break missingId;
            }

            id = R.id.genre_spinner;
            Spinner genreSpinner = ViewBindings.findChildViewById(rootView, id);
            if (genreSpinner == null) {
                break missingId;
            }

            id = R.id.tick_btn;
            ImageView tickBtn = ViewBindings.findChildViewById(rootView, id);
            if (tickBtn == null) {
                break missingId;
            }

            id = R.id.title_edit_text;
            EditText titleEditText = ViewBindings.findChildViewById(rootView, id);
            if (titleEditText == null) {
                break missingId;
            }

            // The cast requires the layout root to be a ConstraintLayout; any other root type
            // fails here with ClassCastException rather than with the missing-view message.
            return new EditTagBottomSheetBinding((ConstraintLayout) rootView, albumEditText, artistEditText,
                    genreSpinner, tickBtn, titleEditText);
        }
        // Turns the numeric id into its full resource name for the message. This call itself
        // throws Resources.NotFoundException if the id is unknown to these resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
