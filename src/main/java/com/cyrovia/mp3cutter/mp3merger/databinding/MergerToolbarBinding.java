/*
 * Binds a toolbar layout whose root is an appcompat Toolbar, exposing a delete-all text, done and
 * sort images, an inner ConstraintLayout and a title text. inflate delegates to bind, which finds
 * four children by id and takes the toolbar from the root itself. It then finds the title text,
 * and throws on the first missing child before the private constructor stores the references.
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

public final class MergerToolbarBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final TextView deleteAll;

  @NonNull
  public final ImageView done;

  @NonNull
  public final ImageView imgSort;

  @NonNull
  public final ConstraintLayout relativeLayout2;

  /**
   * Same instance as getRoot(); bind casts the root rather than searching, so this field cannot be
   * reported missing.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTv;

  /**
   * Private; only bind constructs it, once every lookup has succeeded.
   */
  private MergerToolbarBinding(@NonNull Toolbar rootView, @NonNull TextView deleteAll,
      @NonNull ImageView done, @NonNull ImageView imgSort,
      @NonNull ConstraintLayout relativeLayout2, @NonNull Toolbar toolbar,
      @NonNull TextView toolbarTv) {
    this.rootView = rootView;
    this.deleteAll = deleteAll;
    this.done = done;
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
  public static MergerToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach; the returned root must be added to a container by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MergerToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by the addView below, which throws NullPointerException if attachToParent
    // is true and parent is null.
    View root = inflater.inflate(R.layout.merger_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MergerToolbarBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one not found breaks out with its id.
    int id;
    missingId: {
      id = R.id.delete_all;
      TextView deleteAll = ViewBindings.findChildViewById(rootView, id);
      if (deleteAll == null) {
        break missingId;
      }

      id = R.id.done;
      ImageView done = ViewBindings.findChildViewById(rootView, id);
      if (done == null) {
        break missingId;
      }

      id = R.id.imgSort;
      ImageView imgSort = ViewBindings.findChildViewById(rootView, id);
      if (imgSort == null) {
        break missingId;
      }

      id = R.id.relativeLayout2;
      ConstraintLayout relativeLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout2 == null) {
        break missingId;
      }

      // id still holds relativeLayout2's value here, but no break can happen before toolbar_tv
      // reassigns it. The id reported by the exception therefore always matches the lookup that
      // failed.
      Toolbar toolbar = (Toolbar) rootView;

      id = R.id.toolbar_tv;
      TextView toolbarTv = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTv == null) {
        break missingId;
      }

      return new MergerToolbarBinding((Toolbar) rootView, deleteAll, done, imgSort, relativeLayout2,
          toolbar, toolbarTv);
    }
    // Gives the full "package:id/entry" name of the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
