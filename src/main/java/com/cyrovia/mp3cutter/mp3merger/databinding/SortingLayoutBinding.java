/*
 * Binds a sorting panel layout and exposes as typed final fields its close icon, four sortBy text
 * views, three tick images and other image and text views. Callers either inflate the layout
 * through one of the two inflate overloads or pass an existing view to bind; both paths end in
 * bind. bind looks up all thirteen children in a fixed order and only then constructs the binding.
 * A missing child aborts with a NullPointerException naming that id, so a returned binding never
 * holds a null field.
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

import com.cyrovia.mp3cutter.mp3merger.R;

public final class SortingLayoutBinding implements ViewBinding {
  /**
   * This is the inflated root itself, not found by id, so getRoot returns it without any search.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView10;

  @NonNull
  public final ImageView imageView11;

  @NonNull
  public final ImageView imageView13;

  @NonNull
  public final ImageView imageView14;

  @NonNull
  public final ImageView imgTick1;

  @NonNull
  public final ImageView imgTick2;

  @NonNull
  public final ImageView imgTick3;

  @NonNull
  public final TextView sortByAccending;

  @NonNull
  public final TextView sortByDecending;

  @NonNull
  public final TextView sortByName;

  @NonNull
  public final TextView sortBySize;

  @NonNull
  public final ImageView sortingClose;

  @NonNull
  public final TextView textView4;

  private SortingLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView10,
      @NonNull ImageView imageView11, @NonNull ImageView imageView13,
      @NonNull ImageView imageView14, @NonNull ImageView imgTick1, @NonNull ImageView imgTick2,
      @NonNull ImageView imgTick3, @NonNull TextView sortByAccending,
      @NonNull TextView sortByDecending, @NonNull TextView sortByName, @NonNull TextView sortBySize,
      @NonNull ImageView sortingClose, @NonNull TextView textView4) {
    this.rootView = rootView;
    this.imageView10 = imageView10;
    this.imageView11 = imageView11;
    this.imageView13 = imageView13;
    this.imageView14 = imageView14;
    this.imgTick1 = imgTick1;
    this.imgTick2 = imgTick2;
    this.imgTick3 = imgTick3;
    this.sortByAccending = sortByAccending;
    this.sortByDecending = sortByDecending;
    this.sortByName = sortByName;
    this.sortBySize = sortBySize;
    this.sortingClose = sortingClose;
    this.textView4 = textView4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SortingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout attributes are not turned into layout params, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SortingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for the root
    // without adding it. The explicit addView below does the attaching and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.sorting_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SortingLayoutBinding bind(@NonNull View rootView) {
    int id;
    // In this labeled block, any lookup that returns null breaks out with id still holding that
    // lookup's id, which skips the constructor call. Lookups run in field order, so when several
    // views are missing only the first one checked is reported.
    missingId: {
      id = R.id.imageView10;
      ImageView imageView10 = ViewBindings.findChildViewById(rootView, id);
      if (imageView10 == null) {
        break missingId;
      }

      id = R.id.imageView11;
      ImageView imageView11 = ViewBindings.findChildViewById(rootView, id);
      if (imageView11 == null) {
        break missingId;
      }

      id = R.id.imageView13;
      ImageView imageView13 = ViewBindings.findChildViewById(rootView, id);
      if (imageView13 == null) {
        break missingId;
      }

      id = R.id.imageView14;
      ImageView imageView14 = ViewBindings.findChildViewById(rootView, id);
      if (imageView14 == null) {
        break missingId;
      }

      id = R.id.imgTick1;
      ImageView imgTick1 = ViewBindings.findChildViewById(rootView, id);
      if (imgTick1 == null) {
        break missingId;
      }

      id = R.id.imgTick2;
      ImageView imgTick2 = ViewBindings.findChildViewById(rootView, id);
      if (imgTick2 == null) {
        break missingId;
      }

      id = R.id.imgTick3;
      ImageView imgTick3 = ViewBindings.findChildViewById(rootView, id);
      if (imgTick3 == null) {
        break missingId;
      }

      id = R.id.sortByAccending;
      TextView sortByAccending = ViewBindings.findChildViewById(rootView, id);
      if (sortByAccending == null) {
        break missingId;
      }

      id = R.id.sortByDecending;
      TextView sortByDecending = ViewBindings.findChildViewById(rootView, id);
      if (sortByDecending == null) {
        break missingId;
      }

      id = R.id.sortByName;
      TextView sortByName = ViewBindings.findChildViewById(rootView, id);
      if (sortByName == null) {
        break missingId;
      }

      id = R.id.sortBySize;
      TextView sortBySize = ViewBindings.findChildViewById(rootView, id);
      if (sortBySize == null) {
        break missingId;
      }

      id = R.id.sortingClose;
      ImageView sortingClose = ViewBindings.findChildViewById(rootView, id);
      if (sortingClose == null) {
        break missingId;
      }

      // textView4 is checked last, so it is reported only if every earlier view was found.
      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      // This line is reached only when all thirteen lookups succeeded. The root cast assumes the
      // layout's top element is a ConstraintLayout and throws ClassCastException otherwise.
      return new SortingLayoutBinding((ConstraintLayout) rootView, imageView10, imageView11,
          imageView13, imageView14, imgTick1, imgTick2, imgTick3, sortByAccending, sortByDecending,
          sortByName, sortBySize, sortingClose, textView4);
    }
    // getResourceName turns the numeric id into its full package:type/name form. For example, a
    // missing sortBySize gives a message ending in id/sortBySize.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
