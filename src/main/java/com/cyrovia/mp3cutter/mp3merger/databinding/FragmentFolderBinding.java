/*
 * Binds the fragment_folder layout, exposing its root, an ImageView, a TabLayout and a ViewPager2
 * as fields. inflate builds the tree, optionally adds it to a parent and calls bind. bind resolves
 * the three ids in order and builds the instance, or throws a NullPointerException naming the
 * first id missing.
 */
package com.cyrovia.mp3cutter.mp3merger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.cyrovia.mp3cutter.mp3merger.R;
import com.google.android.material.tabs.TabLayout;

public final class FragmentFolderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView hamBurger;

  /**
   * A Material TabLayout; nothing here links it to viewPager, so that is left to callers.
   */
  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final ViewPager2 viewPager;

  private FragmentFolderBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView hamBurger, @NonNull TabLayout tabs, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.hamBurger = hamBurger;
    this.tabs = tabs;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFolderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root carries no LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for LayoutParams only; true adds the root at once through addView, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_folder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFolderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ham_burger;
      ImageView hamBurger = ViewBindings.findChildViewById(rootView, id);
      if (hamBurger == null) {
        break missingId;
      }

      id = R.id.tabs;
      // Inferred cast to TabLayout; a different class at tabs throws ClassCastException.
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast requires the fragment layout's root to be a ConstraintLayout.
      return new FragmentFolderBinding((ConstraintLayout) rootView, hamBurger, tabs, viewPager);
    }
    // Names the failed id, for example ham_burger if that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
