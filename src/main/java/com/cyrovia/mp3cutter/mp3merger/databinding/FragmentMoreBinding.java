/*
 * Gives typed access to the fragment_more layout: two text views and an included banner layout,
 * which gets a binding of its own. The inflate methods always inflate unattached and pass the
 * layout root to bind. bind checks the children in order and stops at the first missing one,
 * naming its id in the exception it throws. A binding is built only when all three are present.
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

public final class FragmentMoreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SmallBannerLayoutBinding adLayout;

  @NonNull
  public final TextView localFilesView;

  @NonNull
  public final TextView recordAndChangeView;

  private FragmentMoreBinding(@NonNull ConstraintLayout rootView, @NonNull SmallBannerLayoutBinding adLayout, @NonNull TextView localFilesView, @NonNull TextView recordAndChangeView) {
    this.rootView = rootView;
    this.adLayout = adLayout;
    this.localFilesView = localFilesView;
    this.recordAndChangeView = recordAndChangeView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; it is attached by hand below, so bind sees the
    // layout root and not the parent.
    View root = inflater.inflate(R.layout.fragment_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMoreBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it on the view that was not found.
    missingId: {
      id = R.id.ad_layout;
      View adLayout = ViewBindings.findChildViewById(rootView, id);
      if (adLayout == null) {
        break missingId;
      }
      // The included layout is bound through SmallBannerLayoutBinding.bind, which checks that
      // layout's own children and can fail on its own.
      SmallBannerLayoutBinding binding_adLayout = SmallBannerLayoutBinding.bind(adLayout);

      id = R.id.local_files_view;
      TextView localFilesView = ViewBindings.findChildViewById(rootView, id);
      if (localFilesView == null) {
        break missingId;
      }

      id = R.id.record_and_change_view;
      TextView recordAndChangeView = ViewBindings.findChildViewById(rootView, id);
      if (recordAndChangeView == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout for this cast to succeed.
      return new FragmentMoreBinding((ConstraintLayout) rootView, binding_adLayout, localFilesView, recordAndChangeView);
    }
    // Reached only by a break; the message uses the resource name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
