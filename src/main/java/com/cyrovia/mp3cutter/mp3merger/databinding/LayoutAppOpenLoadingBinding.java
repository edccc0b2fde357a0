/*
 * Wraps a layout whose root is a LinearLayout and exposes no child views, so the binding only
 * hands back that root. inflate inflates the layout detached, attaches it on request and calls
 * bind, which checks only for null.
 */
package com.cyrovia.mp3cutter.mp3merger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cyrovia.mp3cutter.mp3merger.R;

public final class LayoutAppOpenLoadingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private LayoutAppOpenLoadingBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAppOpenLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAppOpenLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_app_open_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAppOpenLoadingBinding bind(@NonNull View rootView) {
    // No child lookups happen here, so the only failure besides a wrong root type is a null view,
    // which throws NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast assumes the root is a LinearLayout; another type raises ClassCastException.
    return new LayoutAppOpenLoadingBinding((LinearLayout) rootView);
  }
}
