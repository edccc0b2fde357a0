/*
 * Inflates the file_save layout, whose root is a LinearLayout, and exposes two Buttons, an
 * EditText for the file name and a Spinner as final fields. The inflate overloads inflate without
 * attaching, optionally add the root to a parent, and hand it to bind. bind looks up cancel,
 * filename, ringtone_type and save in that order and throws with the first missing id's resource
 * name. A successful bind always yields all four children.
 */
package com.cyrovia.mp3cutter.mp3merger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrovia.mp3cutter.mp3merger.R;

public final class FileSaveBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button cancel;

    @NonNull
    public final EditText filename;

    @NonNull
    public final Spinner ringtoneType;

    @NonNull
    public final Button save;

    private FileSaveBinding(@NonNull LinearLayout rootView, @NonNull Button cancel, @NonNull EditText filename,
                            @NonNull Spinner ringtoneType, @NonNull Button save) {
        this.rootView = rootView;
        this.cancel = cancel;
        this.filename = filename;
        this.ringtoneType = ringtoneType;
        this.save = save;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FileSaveBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for a detached root with no parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FileSaveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                          boolean attachToParent) {
        // The inflater never attaches, so bind is always given the file_save root itself. With
        // attachToParent set, parent must be non-null, or addView throws.
        View root = inflater.inflate(R.layout.file_save, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FileSaveBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // Order matters only for the error: with cancel present and filename absent, the break
        // leaves id at R.id.filename, and ringtone_type and save are never looked up.
        missingId: {
            id = R.id.cancel;
            Button cancel = ViewBindings.findChildViewById(rootView, id);
            if (cancel == null) {
                break missingId;
            }

            id = R.id.filename;
            EditText filename = ViewBindings.findChildViewById(rootView, id);
            if (filename == null) {
                break missingId;
            }

            id = R.id.ringtone_type;
            Spinner ringtoneType = ViewBindings.findChildViewById(rootView, id);
            if (ringtoneType == null) {
                break missingId;
            }

            id = R.id.save;
            Button save = ViewBindings.findChildViewById(rootView, id);
            if (save == null) {
                break missingId;
            }

            // Fails with ClassCastException if the layout root is not a LinearLayout, even when
            // all four children were found.
            return new FileSaveBinding((LinearLayout) rootView, cancel, filename, ringtoneType, save);
        }
        // Reached only through a break, so id is the first child that came back null.
        // getResourceName throws Resources.NotFoundException for an id these resources don't know.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
