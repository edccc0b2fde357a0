/*
 * Wraps a bottom-sheet layout whose only required child is a GridLayout, inside a ConstraintLayout
 * root. inflate creates the tree and delegates to bind, which checks for the grid and either
 * returns the binding or throws.
 */
package com.cyrovia.mp3cutter.mp3merger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrovia.mp3cutter.mp3merger.R;

public final class TabsBottomSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GridLayout gridLayoutTabs;

  private TabsBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull GridLayout gridLayoutTabs) {
    this.rootView = rootView;
    this.gridLayoutTabs = gridLayoutTabs;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabsBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabsBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here. Attaching happens through addView, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.tabs_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabsBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, the labeled block either returns the binding or falls through with id
    // set to gridLayoutTabs, whose resource name then goes into the exception message.
    missingId: {
      id = R.id.gridLayoutTabs;
      GridLayout gridLayoutTabs = ViewBindings.findChildViewById(rootView, id);
      if (gridLayoutTabs == null) {
        break missingId;
      }

      return new TabsBottomSheetBinding((ConstraintLayout) rootView, gridLayoutTabs);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
