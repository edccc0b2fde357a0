/*
 * Binds the custom_tab_view layout, a LinearLayout holding one TextView, to a typed tabTextView
 * field. Both inflate overloads end in bind, which requires the tabTextView child and throws a
 * NullPointerException naming it if absent.
 */
package com.cyrovia.mp3cutter.mp3merger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrovia.mp3cutter.mp3merger.R;

public final class CustomTabViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tabTextView;

  private CustomTabViewBinding(@NonNull LinearLayout rootView, @NonNull TextView tabTextView) {
    this.rootView = rootView;
    this.tabTextView = tabTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomTabViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomTabViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching is done below on request and throws if
    // parent is null.
    View root = inflater.inflate(R.layout.custom_tab_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomTabViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // With a single required child, the only possible error names R.id.tabTextView.
    missingId: {
      id = R.id.tabTextView;
      TextView tabTextView = ViewBindings.findChildViewById(rootView, id);
      if (tabTextView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new CustomTabViewBinding((LinearLayout) rootView, tabTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
