/*
 * Inflates the exit_dialog_bottom_sheet layout and holds its ConstraintLayout root, a TextView and
 * a nested ConstraintLayout. bottomSheet is not looked up: it is the root itself, so bottomSheet
 * and getRoot return the same object. The inflate overloads defer to bind, which resolves the
 * remaining two children by id and throws with the resource name of the first one missing.
 */
package com.cyrovia.mp3cutter.mp3merger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrovia.mp3cutter.mp3merger.R;

public final class ExitDialogBottomSheetBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout bottomSheet;

    @NonNull
    public final TextView button;

    @NonNull
    public final ConstraintLayout constraintLayout;

    /**
     * Private; instances come only from bind, with rootView and bottomSheet being one and the same
     * view.
     */
    private ExitDialogBottomSheetBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout bottomSheet,
                                         @NonNull TextView button, @NonNull ConstraintLayout constraintLayout) {
        this.rootView = rootView;
        this.bottomSheet = bottomSheet;
        this.button = button;
        this.constraintLayout = constraintLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ExitDialogBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root is detached and has no parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ExitDialogBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                       boolean attachToParent) {
        // The parent is used only for layout params during inflation, and any attaching happens
        // here. With attachToParent true, a null parent makes addView throw.
        View root = inflater.inflate(R.layout.exit_dialog_bottom_sheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ExitDialogBottomSheetBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        missingId: {
            // The root is cast before any lookup, so a root that is not a ConstraintLayout throws
            // ClassCastException before any id check. No id is assigned yet, but every path to the
            // break below sets id first.
            ConstraintLayout bottomSheet = (ConstraintLayout) rootView;

            id = R.id.button;
            TextView button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            // The button is checked first. If it is missing, the break leaves id at R.id.button
            // and this lookup is skipped.
            id = R.id.constraintLayout;
            ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
            if (constraintLayout == null) {
                break missingId;
            }

            return new ExitDialogBottomSheetBinding((ConstraintLayout) rootView, bottomSheet, button,
                    constraintLayout);
        }
        // Only reached after a break, so id always names the child whose lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
