/*
 * Binds the views of the general_toolbar layout to typed fields. The root is an AppCompat Toolbar
 * holding a text view, four image views, a ConstraintLayout and a title text view. The inflate
 * overloads create the tree and pass it to bind. bind finds seven children by ID in a fixed order
 * and maps the root to two fields. It returns an instance only when every view is present;
 * otherwise it throws, naming the first missing ID.
 */
package com.cyrovia.mp3cutter.mp3merger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrovia.mp3cutter.mp3merger.R;

public final class GeneralToolbarBinding implements ViewBinding {
  /**
   * Shared with the public toolbar field. Both receive the same cast of the root.
   */
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final TextView deleteAll;

  @NonNull
  public final ImageView imgPremium;

  @NonNull
  public final ImageView imgSearch;

  @NonNull
  public final ImageView imgSettings;

  @NonNull
  public final ImageView imgSort;

  /**
   * A ConstraintLayout located by ID inside the toolbar, not the root.
   */
  @NonNull
  public final ConstraintLayout relativeLayout2;

  /**
   * Public alias for the root, so callers can reach the Toolbar through a field as well as through
   * getRoot.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTv;

  private GeneralToolbarBinding(@NonNull Toolbar rootView, @NonNull TextView deleteAll,
      @NonNull ImageView imgPremium, @NonNull ImageView imgSearch, @NonNull ImageView imgSettings,
      @NonNull ImageView imgSort, @NonNull ConstraintLayout relativeLayout2,
      @NonNull Toolbar toolbar, @NonNull TextView toolbarTv) {
    this.rootView = rootView;
    this.deleteAll = deleteAll;
    this.imgPremium = imgPremium;
    this.imgSearch = imgSearch;
    this.imgSettings = imgSettings;
    this.imgSort = imgSort;
    this.relativeLayout2 = relativeLayout2;
    this.toolbar = toolbar;
    this.toolbarTv = toolbarTv;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static GeneralToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GeneralToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to derive layout params. Attaching is left to the conditional below.
    View root = inflater.inflate(R.layout.general_toolbar, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GeneralToolbarBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      // Order of checks: delete_all, imgPremium, imgSearch, imgSettings, imgSort, relativeLayout2,
      // toolbar_tv. If both imgSort and toolbar_tv are absent, the message names imgSort.
      id = R.id.delete_all;
      TextView deleteAll = ViewBindings.findChildViewById(rootView, id);
      if (deleteAll == null) {
        break missingId;
      }

      id = R.id.imgPremium;
      ImageView imgPremium = ViewBindings.findChildViewById(rootView, id);
      if (imgPremium == null) {
        break missingId;
      }

      id = R.id.imgSearch;
      ImageView imgSearch = ViewBindings.findChildViewById(rootView, id);
      if (imgSearch == null) {
        break missingId;
      }

      id = R.id.imgSettings;
      ImageView imgSettings = ViewBindings.findChildViewById(rootView, id);
      if (imgSettings == null) {
        break missingId;
      }

      id = R.id.imgSort;
      ImageView imgSort = ViewBindings.findChildViewById(rootView, id);
      if (imgSort == null) {
        break missingId;
      }

      id = R.id.relativeLayout2;
      // Assignment to ConstraintLayout means a view of another class at this ID throws
      // ClassCastException instead of reaching the missing-view message.
      ConstraintLayout relativeLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout2 == null) {
        break missingId;
      }

      // The root is taken as is with no lookup, so id still holds relativeLayout2 and the toolbar
      // itself can never be the reported missing view.
      Toolbar toolbar = (Toolbar) rootView;

      id = R.id.toolbar_tv;
      TextView toolbarTv = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTv == null) {
        break missingId;
      }

      // The second cast of the same root fills rootView, so rootView and toolbar are the same
      // object.
      return new GeneralToolbarBinding((Toolbar) rootView, deleteAll, imgPremium, imgSearch,
          imgSettings, imgSort, relativeLayout2, toolbar, toolbarTv);
    }
    // getResourceName maps the failing int ID to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
