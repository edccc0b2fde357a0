/*
 * Binds the activity_language_screen layout into typed fields for a label, a language list, a next
 * button and a native ad area. The inflate overloads create the views and pass the root to bind.
 * bind finds each ID in order, wraps ad_layout_Native in its own binding, and throws a
 * NullPointerException naming the first ID not found.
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
 * View binding for the language screen layout (activity_language_screen): a language label,
 * a list of languages (languagesRV), a Next button and a native ad (ad_layout_Native).
 */
public final class ActivityLanguageScreenBinding implements ViewBinding {
    @NonNull private final ConstraintLayout rootView;

    /**
     * Binding for the view with ID ad_layout_Native, not the raw view; its children are resolved
     * by NativeFrameLayoutBinding.
     */
    @NonNull public final NativeFrameLayoutBinding adLayoutNative;
    @NonNull public final TextView languageTV;
    @NonNull public final RecyclerView languagesRV;
    @NonNull public final ImageView nextBtn;

    /**
     * Called only from bind, after all four views have been found.
     */
    private ActivityLanguageScreenBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull NativeFrameLayoutBinding adLayoutNative,
            @NonNull TextView languageTV,
            @NonNull RecyclerView languagesRV,
            @NonNull ImageView nextBtn
    ) {
        this.rootView = rootView;
        this.adLayoutNative = adLayoutNative;
        this.languageTV = languageTV;
        this.languagesRV = languagesRV;
        this.nextBtn = nextBtn;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityLanguageScreenBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so nothing is attached and no container layout params are
        // applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLanguageScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false lets the inflater size the root for parent while
        // the add is done explicitly; a true flag with a null parent throws a NullPointerException
        // at addView.
        View root = inflater.inflate(R.layout.activity_language_screen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityLanguageScreenBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup first stores its ID, so a break leaves id naming the missing view; success
        // returns before the error path.
        missingId: {
            id = R.id.ad_layout_Native;
            View adLayoutNative = ViewBindings.findChildViewById(rootView, id);
            if (adLayoutNative == null) {
                break missingId;
            }
            // Replaced by its binding at once; later lookups still search from rootView.
            NativeFrameLayoutBinding adLayoutNativeBinding = NativeFrameLayoutBinding.bind(adLayoutNative);

            id = R.id.languageTV;
            TextView languageTV = ViewBindings.findChildViewById(rootView, id);
            if (languageTV == null) {
                break missingId;
            }

            id = R.id.languagesRV;
            RecyclerView languagesRV = ViewBindings.findChildViewById(rootView, id);
            if (languagesRV == null) {
                break missingId;
            }

            id = R.id.nextBtn;
            ImageView nextBtn = ViewBindings.findChildViewById(rootView, id);
            if (nextBtn == null) {
                break missingId;
            }

            // Throws ClassCastException if the bound root is not a ConstraintLayout.
            return new ActivityLanguageScreenBinding(
                    (ConstraintLayout) rootView,
                    adLayoutNativeBinding,
                    languageTV,
                    languagesRV,
                    nextBtn
            );
        }
        // Builds the readable package:id/name form of the first missing ID for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
