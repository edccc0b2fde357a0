/*
 * Binds the dialog_convert_mp3 layout, a ConstraintLayout with two ImageView children, to typed
 * close and convertMp fields. Callers inflate through either overload or bind an existing view;
 * bind requires both images and throws a NullPointerException with the first absent resource name.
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

import com.cyrovia.mp3cutter.mp3merger.R;

public final class DialogConvertMp3Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final ImageView convertMp;

  private DialogConvertMp3Binding(@NonNull ConstraintLayout rootView, @NonNull ImageView close,
      @NonNull ImageView convertMp) {
    this.rootView = rootView;
    this.close = close;
    this.convertMp = convertMp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogConvertMp3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogConvertMp3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated with parent's layout params but unattached; attachment happens next
    // only when asked, and a null parent then throws.
    View root = inflater.inflate(R.layout.dialog_convert_mp3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogConvertMp3Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // close is looked up before convert_mp, so if both are absent the error names close.
    missingId: {
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.convert_mp;
      ImageView convertMp = ViewBindings.findChildViewById(rootView, id);
      if (convertMp == null) {
        break missingId;
      }

      // The root cast throws ClassCastException unless the view is a ConstraintLayout.
      return new DialogConvertMp3Binding((ConstraintLayout) rootView, close, convertMp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
