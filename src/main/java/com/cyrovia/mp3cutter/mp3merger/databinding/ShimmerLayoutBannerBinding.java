/*
 * Wraps the inflated shimmer banner layout, whose root is itself a ShimmerFrameLayout, so callers
 * get the typed root without any child lookup. Both inflate overloads lead into bind, which only
 * null-checks and casts the root.
 */
package com.cyrovia.mp3cutter.mp3merger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.cyrovia.mp3cutter.mp3merger.R;

public final class ShimmerLayoutBannerBinding implements ViewBinding {
  @NonNull
  private final ShimmerFrameLayout rootView;

  private ShimmerLayoutBannerBinding(@NonNull ShimmerFrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShimmerLayoutBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShimmerLayoutBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here: the parent only supplies layout params, and addView below
    // does the attaching, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.shimmer_layout_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShimmerLayoutBannerBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ShimmerLayoutBannerBinding((ShimmerFrameLayout) rootView);
  }
}
