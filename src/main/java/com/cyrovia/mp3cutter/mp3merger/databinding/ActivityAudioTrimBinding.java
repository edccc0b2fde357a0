/*
 * Binds the activity_audio_trim layout into typed fields: a song list, an empty-state image, a
 * search bar, two toolbar views, and banner and native ad areas. The inflate overloads build the
 * view tree and pass it to bind. bind checks each required ID in turn and turns the ad1,
 * ad_layout_Native, searchBar and toolbar views into their own nested bindings. A missing ID ends
 * binding with a NullPointerException that names it; otherwise the private constructor fills every
 * final field once.
 */
package com.cyrovia.mp3cutter.mp3merger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrovia.mp3cutter.mp3merger.R;

/**
 * View binding for the audio trim screen layout (activity_audio_trim).
 */
public final class ActivityAudioTrimBinding implements ViewBinding {
    /**
     * The bound view itself, cast to ConstraintLayout in bind; getRoot() returns it unchanged.
     */
    @NonNull private final ConstraintLayout rootView;

    /**
     * Binding for the included view with ID ad1, not the view itself.
     */
    @NonNull public final BannerAdBinding ad1;
    @NonNull public final FrameLayout adConstraint;
    @NonNull public final NativeFrameLayoutBinding adLayoutNative;
    @NonNull public final RecyclerView listViewTrimSong;
    @NonNull public final ImageView noMusicFound;
    @NonNull public final LayoutSearchBarBinding searchBar;
    @NonNull public final GeneralToolbarBinding toolbar;
    /**
     * Plain ConstraintLayout with ID toolbar1, separate from the toolbar field, which is a nested
     * binding for the view with ID toolbar.
     */
    @NonNull public final ConstraintLayout toolbar1;
    @NonNull public final View view;

    private ActivityAudioTrimBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull BannerAdBinding ad1,
            @NonNull FrameLayout adConstraint,
            @NonNull NativeFrameLayoutBinding adLayoutNative,
            @NonNull RecyclerView listViewTrimSong,
            @NonNull ImageView noMusicFound,
            @NonNull LayoutSearchBarBinding searchBar,
            @NonNull GeneralToolbarBinding toolbar,
            @NonNull ConstraintLayout toolbar1,
            @NonNull View view
    ) {
        this.rootView = rootView;
        this.ad1 = ad1;
        this.adConstraint = adConstraint;
        this.adLayoutNative = adLayoutNative;
        this.listViewTrimSong = listViewTrimSong;
        this.noMusicFound = noMusicFound;
        this.searchBar = searchBar;
        this.toolbar = toolbar;
        this.toolbar1 = toolbar1;
        this.view = view;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAudioTrimBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root is neither attached nor given layout parameters
        // from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAudioTrimBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed with attach set to false so the inflater can create fitting layout
        // params, and the add is done explicitly below; attachToParent set to true with a null
        // parent makes addView throw a NullPointerException.
        View root = inflater.inflate(R.layout.activity_audio_trim, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAudioTrimBinding bind(@NonNull View rootView) {
        // Assigned before every lookup so that after a break it names the view that was missing.
        int id;
        // Success returns from inside this labeled block; any break skips to the error path after
        // it.
        missingId: {
            id = R.id.ad1;
            View ad1 = ViewBindings.findChildViewById(rootView, id);
            if (ad1 == null) {
                break missingId;
            }
            // Converted as soon as it is found; the remaining lookups still search from rootView
            // rather than from inside this banner view.
            BannerAdBinding ad1Binding = BannerAdBinding.bind(ad1);

            id = R.id.adConstraint;
            FrameLayout adConstraint = ViewBindings.findChildViewById(rootView, id);
            if (adConstraint == null) {
                break missingId;
            }

            id = R.id.ad_layout_Native;
            View adLayoutNative = ViewBindings.findChildViewById(rootView, id);
            if (adLayoutNative == null) {
                break missingId;
            }
            NativeFrameLayoutBinding adLayoutNativeBinding = NativeFrameLayoutBinding.bind(adLayoutNative);

            id = R.id.listViewTrimSong;
            RecyclerView listViewTrimSong = ViewBindings.findChildViewById(rootView, id);
            if (listViewTrimSong == null) {
                break missingId;
            }

            id = R.id.no_music_found;
            ImageView noMusicFound = ViewBindings.findChildViewById(rootView, id);
            if (noMusicFound == null) {
                break missingId;
            }

            id = R.id.searchBar;
            View searchBar = ViewBindings.findChildViewById(rootView, id);
            if (searchBar == null) {
                break missingId;
            }
            LayoutSearchBarBinding searchBarBinding = LayoutSearchBarBinding.bind(searchBar);

            id = R.id.toolbar;
            View toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            GeneralToolbarBinding toolbarBinding = GeneralToolbarBinding.bind(toolbar);

            id = R.id.toolbar1;
            ConstraintLayout toolbar1 = ViewBindings.findChildViewById(rootView, id);
            if (toolbar1 == null) {
                break missingId;
            }

            id = R.id.view;
            View view = ViewBindings.findChildViewById(rootView, id);
            if (view == null) {
                break missingId;
            }

            // Casting here throws ClassCastException if the inflated root is not a
            // ConstraintLayout; the cast runs only after every lookup has succeeded.
            return new ActivityAudioTrimBinding(
                    (ConstraintLayout) rootView,
                    ad1Binding,
                    adConstraint,
                    adLayoutNativeBinding,
                    listViewTrimSong,
                    noMusicFound,
                    searchBarBinding,
                    toolbarBinding,
                    toolbar1,
                    view
            );
        }
        // Builds a name such as package:id/searchBar from the ID recorded before the failed
        // lookup; only the first missing view in lookup order appears in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
