/*
 * Binds the activity_on_boarding layout. inflate builds the tree and forwards it to bind, which
 * resolves the three required children in order and stores them with the root in an immutable
 * instance. If a child cannot be found, bind throws and names the first one missing.
 */
package com.cyrovia.mp3cutter.mp3merger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.cyrovia.mp3cutter.mp3merger.R;

public final class ActivityOnBoardingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView dots;

  @NonNull
  public final TextView nextBtn;

  @NonNull
  public final ViewPager2 viewPager;

  private ActivityOnBoardingBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView dots, @NonNull TextView nextBtn, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.dots = dots;
    this.nextBtn = nextBtn;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOnBoardingBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the returned root has no LayoutParams until it
    // is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOnBoardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the addView below is the only attach step; a true flag with a
    // null parent throws there.
    View root = inflater.inflate(R.layout.activity_on_boarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOnBoardingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.dots;
      // The return type is inferred from the variable, so a non-ImageView carrying the dots id
      // fails with ClassCastException rather than a missing-view error.
      ImageView dots = ViewBindings.findChildViewById(rootView, id);
      if (dots == null) {
        break missingId;
      }

      id = R.id.nextBtn;
      TextView nextBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextBtn == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // All three lookups succeeded; the root cast requires a ConstraintLayout at the top of the
      // layout.
      return new ActivityOnBoardingBinding((ConstraintLayout) rootView, dots, nextBtn, viewPager);
    }
    // id still holds the lookup that failed, for example viewPager when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
