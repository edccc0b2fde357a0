/*
 * Inflates or attaches the activity_audio_speed layout and keeps typed references to its views, so
 * callers reach the value picker, duration labels, save button, visualizer and the nested toolbar
 * and native-ad bindings without repeated lookups. Both inflate overloads create the view tree and
 * then call bind, which is where every view is located. bind looks up each required ID in a fixed
 * order and wraps the toolbar and ad_layout_Native subviews in their own binding classes. If an ID
 * is not found, it throws a NullPointerException naming the first such ID. Otherwise the private
 * constructor sets every final field once.
 */
package com.cyrovia.mp3cutter.mp3merger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.lorvafen.ruler.widget.ScrollingValuePicker;

import com.cyrovia.mp3cutter.mp3merger.R;
import com.visualizer.amplitude.AudioRecordView;

/**
 * View binding for the audio speed screen layout (activity_audio_speed).
 */
public final class ActivityAudioSpeedBinding implements ViewBinding {
    /**
     * The top-level layout of the screen; bind passes this same object as main too, so getRoot()
     * and main refer to one view.
     */
    @NonNull private final ConstraintLayout rootView;

    /**
     * Binding object built from the view with ID ad_layout_Native, rather than the raw view, so
     * the included layout's own children are reached through it.
     */
    @NonNull public final NativeFrameLayoutBinding adLayoutNative;
    @NonNull public final AudioRecordView audioRecordView;
    @NonNull public final ConstraintLayout bottomView;
    @NonNull public final CardView cardView;
    @NonNull public final TextView durationFrom;
    @NonNull public final TextView durationTo;
    @NonNull public final ConstraintLayout loadingView;
    @NonNull public final ConstraintLayout main;
    @NonNull public final TextView multiply;
    @NonNull public final ScrollingValuePicker myScrollingValuePicker;
    @NonNull public final ProgressBar progressBar2;
    @NonNull public final CardView recordOuterView;
    @NonNull public final TextView saveBtn;
    @NonNull public final LinearLayout textLayout;
    /**
     * Nested binding for the view with ID toolbar; its inner views are resolved by
     * GeneralToolbarBinding, not here.
     */
    @NonNull public final GeneralToolbarBinding toolbar;
    @NonNull public final View view;

    /**
     * Private so that instances come only from bind, which has already checked that no argument is
     * null before calling it.
     */
    private ActivityAudioSpeedBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull NativeFrameLayoutBinding adLayoutNative,
            @NonNull AudioRecordView audioRecordView,
            @NonNull ConstraintLayout bottomView,
            @NonNull CardView cardView,
            @NonNull TextView durationFrom,
            @NonNull TextView durationTo,
            @NonNull ConstraintLayout loadingView,
            @NonNull ConstraintLayout main,
            @NonNull TextView multiply,
            @NonNull ScrollingValuePicker myScrollingValuePicker,
            @NonNull ProgressBar progressBar2,
            @NonNull CardView recordOuterView,
            @NonNull TextView saveBtn,
            @NonNull LinearLayout textLayout,
            @NonNull GeneralToolbarBinding toolbar,
            @NonNull View view
    ) {
        this.rootView = rootView;
        this.adLayoutNative = adLayoutNative;
        this.audioRecordView = audioRecordView;
        this.bottomView = bottomView;
        this.cardView = cardView;
        this.durationFrom = durationFrom;
        this.durationTo = durationTo;
        this.loadingView = loadingView;
        this.main = main;
        this.multiply = multiply;
        this.myScrollingValuePicker = myScrollingValuePicker;
        this.progressBar2 = progressBar2;
        this.recordOuterView = recordOuterView;
        this.saveBtn = saveBtn;
        this.textLayout = textLayout;
        this.toolbar = toolbar;
        this.view = view;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the root stored at construction, the same object on every call and the same
        // object as the main field.
        return rootView;
    }

    @NonNull
    public static ActivityAudioSpeedBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout parameters from a container and is
        // not added to any view group.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAudioSpeedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false lets LayoutInflater size the root for parent
        // while leaving the add to the explicit step below; when attachToParent is true, parent
        // must be non-null or addView throws a NullPointerException.
        View root = inflater.inflate(R.layout.activity_audio_speed, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAudioSpeedBinding bind(@NonNull View rootView) {
        // Set before each lookup so that, when the block is left by break, it still holds the ID
        // of the view that was not found.
        int id;
        // Labeled block: a missing view breaks out to the shared error path after the block, while
        // success returns from inside it, so the code after the block runs only on failure.
        missingId: {
            id = R.id.ad_layout_Native;
            // findChildViewById searches the views below rootView and returns null when no view
            // has this ID.
            View adLayoutNative = ViewBindings.findChildViewById(rootView, id);
            if (adLayoutNative == null) {
                break missingId;
            }

            // The raw view is swapped for its binding object right after the null check; later
            // lookups still search from rootView, not from this subview.
            NativeFrameLayoutBinding adLayoutNativeBinding = NativeFrameLayoutBinding.bind(adLayoutNative);
            id = R.id.audioRecordView;
            AudioRecordView audioRecordView = ViewBindings.findChildViewById(rootView, id);
            if (audioRecordView == null) {
                break missingId;
            }

            id = R.id.bottom_view;
            ConstraintLayout bottomView = ViewBindings.findChildViewById(rootView, id);
            if (bottomView == null) {
                break missingId;
            }

            id = R.id.cardView;
            CardView cardView = ViewBindings.findChildViewById(rootView, id);
            if (cardView == null) {
                break missingId;
            }

            id = R.id.duration_from;
            TextView durationFrom = ViewBindings.findChildViewById(rootView, id);
            if (durationFrom == null) {
                break missingId;
            }

            id = R.id.duration_to;
            TextView durationTo = ViewBindings.findChildViewById(rootView, id);
            if (durationTo == null) {
                break missingId;
            }

            id = R.id.loading_view;
            ConstraintLayout loadingView = ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }

            // The root itself is the "main" layout.
            ConstraintLayout main = (ConstraintLayout) rootView;

            id = R.id.multiply;
            TextView multiply = ViewBindings.findChildViewById(rootView, id);
            if (multiply == null) {
                break missingId;
            }

            id = R.id.myScrollingValuePicker;
            ScrollingValuePicker myScrollingValuePicker = ViewBindings.findChildViewById(rootView, id);
            if (myScrollingValuePicker == null) {
                break missingId;
            }

            id = R.id.progressBar2;
            ProgressBar progressBar2 = ViewBindings.findChildViewById(rootView, id);
            if (progressBar2 == null) {
                break missingId;
            }

            id = R.id.record_outer_view;
            CardView recordOuterView = ViewBindings.findChildViewById(rootView, id);
            if (recordOuterView == null) {
                break missingId;
            }

            id = R.id.save_btn;
            TextView saveBtn = ViewBindings.findChildViewById(rootView, id);
            if (saveBtn == null) {
                break missingId;
            }

            id = R.id.text_layout;
            LinearLayout textLayout = ViewBindings.findChildViewById(rootView, id);
            if (textLayout == null) {
                break missingId;
            }

            id = R.id.toolbar;
            View toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            GeneralToolbarBinding toolbarBinding = GeneralToolbarBinding.bind(toolbar);

            id = R.id.view;
            View view = ViewBindings.findChildViewById(rootView, id);
            if (view == null) {
                break missingId;
            }

            // main is passed twice, once as the root and once as the main field, so both refer to
            // the same ConstraintLayout; the cast above throws ClassCastException if the layout's
            // root is of another type.
            return new ActivityAudioSpeedBinding(
                    main,
                    adLayoutNativeBinding,
                    audioRecordView,
                    bottomView,
                    cardView,
                    durationFrom,
                    durationTo,
                    loadingView,
                    main,
                    multiply,
                    myScrollingValuePicker,
                    progressBar2,
                    recordOuterView,
                    saveBtn,
                    textLayout,
                    toolbarBinding,
                    view
            );
        }
        // Converts the numeric ID into its resource name in package:id/name form, so the message
        // names the view the layout lacks; only the first missing ID in lookup order is reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
