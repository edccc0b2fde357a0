/*
 * Binds a native-ad container layout rooted in a ConstraintLayout, exposing a FrameLayout slot and
 * a ShimmerFrameLayout placeholder. inflate delegates to bind. bind finds the two children by id,
 * reuses the root as nativeAd, and throws on whichever lookup fails first.
 */
package com.cyrovia.mp3cutter.mp3merger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.cyrovia.mp3cutter.mp3merger.R;

public final class NativeAdNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adFrame;

  /**
   * Same object as getRoot(); bind takes it from the root by a cast, not by an id search.
   */
  @NonNull
  public final ConstraintLayout nativeAd;

  @NonNull
  public final ShimmerFrameLayout shimmerContainerBig;

  private NativeAdNewBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout adFrame,
      @NonNull ConstraintLayout nativeAd, @NonNull ShimmerFrameLayout shimmerContainerBig) {
    this.rootView = rootView;
    this.adFrame = adFrame;
    this.nativeAd = nativeAd;
    this.shimmerContainerBig = shimmerContainerBig;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NativeAdNewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach; the caller adds getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NativeAdNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies LayoutParams; the addView below attaches when asked and throws
    // NullPointerException on a null parent.
    View root = inflater.inflate(R.layout.native_ad_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NativeAdNewBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one not found breaks out with its id.
    int id;
    missingId: {
      id = R.id.adFrame;
      FrameLayout adFrame = ViewBindings.findChildViewById(rootView, id);
      if (adFrame == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after adFrame has
      // already been found.
      ConstraintLayout nativeAd = (ConstraintLayout) rootView;

      id = R.id.shimmerContainerBig;
      ShimmerFrameLayout shimmerContainerBig = ViewBindings.findChildViewById(rootView, id);
      if (shimmerContainerBig == null) {
        break missingId;
      }

      return new NativeAdNewBinding((ConstraintLayout) rootView, adFrame, nativeAd,
          shimmerContainerBig);
    }
    // Names whichever of adFrame or shimmerContainerBig was not found, as a full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
