/*
 * View binding for the activity_main layout. The inflate methods create the view tree and then
 * hand it to bind. bind finds the native-ad frame, the bottom navigation and the toolbar by id,
 * and wraps the included ad frame and toolbar in their own bindings. It either returns a complete
 * binding or throws when any of the three views is absent. The fields are set once, in the private
 * constructor.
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
import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NativeFrameLayoutBinding adLayoutNative;

  @NonNull
  public final BottomNavigationView bottomNavigation;

  @NonNull
  public final GeneralToolbarBinding toolbar;

  private ActivityMainBinding(@NonNull ConstraintLayout rootView, @NonNull NativeFrameLayoutBinding adLayoutNative, @NonNull BottomNavigationView bottomNavigation, @NonNull GeneralToolbarBinding toolbar) {
    this.rootView = rootView;
    this.adLayoutNative = adLayoutNative;
    this.bottomNavigation = bottomNavigation;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToRoot false and then added by hand when asked, so the
    // returned root is always the layout's own root view. In that case parent must not be null.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup breaks out of this labeled block as soon as a view is missing. At that point id
    // still holds the id that failed, and a successful run returns from inside the block.
    missingId: {
      id = R.id.ad_layout_Native;
      View adLayoutNative = ViewBindings.findChildViewById(rootView, id);
      if (adLayoutNative == null) {
        break missingId;
      }
      NativeFrameLayoutBinding binding_adLayoutNative = NativeFrameLayoutBinding.bind(adLayoutNative);

      id = R.id.bottom_navigation;
      BottomNavigationView bottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      GeneralToolbarBinding binding_toolbar = GeneralToolbarBinding.bind(toolbar);

      // The cast expects the layout's root to be a ConstraintLayout.
      return new ActivityMainBinding((ConstraintLayout) rootView, binding_adLayoutNative, bottomNavigation, binding_toolbar);
    }
    // The failing id is turned into its resource name so the exception message names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
