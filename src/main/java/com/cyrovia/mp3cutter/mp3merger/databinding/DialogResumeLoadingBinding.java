/*
 * Inflates the dialog_resume_loading layout and keeps typed references to its ConstraintLayout
 * root, one LinearLayout and one TextView. Both inflate overloads end in bind, which finds each
 * child by id and throws naming the first one it cannot find. Every instance therefore has all
 * three fields set, and callers use getRoot as the dialog's content.
 */
package com.cyrovia.mp3cutter.mp3merger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrovia.mp3cutter.mp3merger.R;

public final class DialogResumeLoadingBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout lyShowLoadingAd;

    @NonNull
    public final TextView tvLoadingAd;

    /**
     * Private, so the only way to get an instance is through bind, which has already checked that
     * both children exist.
     */
    private DialogResumeLoadingBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout lyShowLoadingAd,
                                       @NonNull TextView tvLoadingAd) {
        this.rootView = rootView;
        this.lyShowLoadingAd = lyShowLoadingAd;
        this.tvLoadingAd = tvLoadingAd;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogResumeLoadingBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the root gets no parent layout params and is not attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogResumeLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                     boolean attachToParent) {
        // The inflater is never asked to attach, so the parent only supplies layout params.
        // Attaching is done afterwards so that bind always receives the layout's own root. If
        // attachToParent is true, parent must not be null, or addView throws.
        View root = inflater.inflate(R.layout.dialog_resume_loading, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogResumeLoadingBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // Lookups run in field order, and the first null one breaks out with id still holding that
        // view's id. For example, if tvLoadingAd is absent, id is R.id.tvLoadingAd and the message
        // names it.
        missingId: {
            id = R.id.lyShowLoadingAd;
            LinearLayout lyShowLoadingAd = ViewBindings.findChildViewById(rootView, id);
            if (lyShowLoadingAd == null) {
                break missingId;
            }

            id = R.id.tvLoadingAd;
            TextView tvLoadingAd = ViewBindings.findChildViewById(rootView, id);
            if (tvLoadingAd == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
            return new DialogResumeLoadingBinding((ConstraintLayout) rootView, lyShowLoadingAd, tvLoadingAd);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
