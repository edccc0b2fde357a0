/*
 * Binds the activity_trim_video layout. It pairs the root with a nested binding for the included
 * banner area, a K4LVideoTrimmer view and a nested toolbar binding. inflate builds the tree and
 * hands it to bind, which resolves the three ids in order. bind returns a complete instance or
 * throws a NullPointerException naming the first id that was missing.
 */
package com.cyrovia.mp3cutter.mp3merger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cyrovia.mp3cutter.mp3merger.R;
import com.cyrovia.mp3cutter.mp3merger.utils.videoTrimmer.K4LVideoTrimmer;

public final class ActivityTrimVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Binding of the include found under ad_layout, a different id from the ad_layout_Native used by
   * the other screens.
   */
  @NonNull
  public final SmallBannerLayoutBinding adLayout;

  /**
   * The custom trimmer view from the layout, typed as K4LVideoTrimmer.
   */
  @NonNull
  public final K4LVideoTrimmer timeLine;

  @NonNull
  public final GeneralToolbarBinding toolbar;

  private ActivityTrimVideoBinding(@NonNull ConstraintLayout rootView, @NonNull SmallBannerLayoutBinding adLayout, @NonNull K4LVideoTrimmer timeLine, @NonNull GeneralToolbarBinding toolbar) {
    this.rootView = rootView;
    this.adLayout = adLayout;
    this.timeLine = timeLine;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTrimVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTrimVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflate; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_trim_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTrimVideoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ad_layout;
      View adLayout = ViewBindings.findChildViewById(rootView, id);
      if (adLayout == null) {
        break missingId;
      }
      // SmallBannerLayoutBinding.bind checks the included layout's own children and may throw
      // before timeLine is looked up.
      SmallBannerLayoutBinding binding_adLayout = SmallBannerLayoutBinding.bind(adLayout);

      id = R.id.timeLine;
      // The assignment casts to K4LVideoTrimmer; another class at this id throws
      // ClassCastException.
      K4LVideoTrimmer timeLine = ViewBindings.findChildViewById(rootView, id);
      if (timeLine == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      GeneralToolbarBinding binding_toolbar = GeneralToolbarBinding.bind(toolbar);

      return new ActivityTrimVideoBinding((ConstraintLayout) rootView, binding_adLayout, timeLine, binding_toolbar);
    }
    // Uses the id left by the break, for example timeLine if the trimmer is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
