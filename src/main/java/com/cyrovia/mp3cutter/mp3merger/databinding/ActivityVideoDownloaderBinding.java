/*
 * Binds the activity_video_downloader layout into an object holding its root and seven required
 * children. These include an EditText, a ProgressBar and a nested LayoutNativeAdFrameBinding for
 * the included ad area. inflate builds the tree and forwards it to bind, which looks each id up in
 * a fixed order and binds the include as soon as it is found. bind constructs only when every
 * lookup has succeeded; otherwise it throws a NullPointerException naming the first id not found.
 */
package com.cyrovia.mp3cutter.mp3merger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cyrovia.mp3cutter.mp3merger.R;

public final class ActivityVideoDownloaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView back;

  /**
   * Binding of the included layout under downloadAdLayout; unlike the other ad fields, its type is
   * LayoutNativeAdFrameBinding.
   */
  @NonNull
  public final LayoutNativeAdFrameBinding downloadAdLayout;

  @NonNull
  public final ImageView downloadFiles;

  @NonNull
  public final TextView downloadUrl;

  @NonNull
  public final TextView paste;

  @NonNull
  public final ProgressBar progressbar;

  /**
   * An EditText, so callers can read and change its text directly.
   */
  @NonNull
  public final EditText urlText;

  private ActivityVideoDownloaderBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView back, @NonNull LayoutNativeAdFrameBinding downloadAdLayout, @NonNull ImageView downloadFiles, @NonNull TextView downloadUrl, @NonNull TextView paste, @NonNull ProgressBar progressbar, @NonNull EditText urlText) {
    this.rootView = rootView;
    this.back = back;
    this.downloadAdLayout = downloadAdLayout;
    this.downloadFiles = downloadFiles;
    this.downloadUrl = downloadUrl;
    this.paste = paste;
    this.progressbar = progressbar;
    this.urlText = urlText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoDownloaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a tree with no parent and no LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoDownloaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. The explicit addView ties attachment to the flag and needs a
    // non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.activity_video_downloader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoDownloaderBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run top to bottom. A break leaves id on the failed lookup, and the views after it
    // are never searched.
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.downloadAdLayout;
      View downloadAdLayout = ViewBindings.findChildViewById(rootView, id);
      if (downloadAdLayout == null) {
        break missingId;
      }
      // The nested bind runs right after the include is found and throws on its own missing
      // children.
      LayoutNativeAdFrameBinding binding_downloadAdLayout = LayoutNativeAdFrameBinding.bind(downloadAdLayout);

      id = R.id.downloadFiles;
      ImageView downloadFiles = ViewBindings.findChildViewById(rootView, id);
      if (downloadFiles == null) {
        break missingId;
      }

      id = R.id.downloadUrl;
      TextView downloadUrl = ViewBindings.findChildViewById(rootView, id);
      if (downloadUrl == null) {
        break missingId;
      }

      id = R.id.paste;
      TextView paste = ViewBindings.findChildViewById(rootView, id);
      if (paste == null) {
        break missingId;
      }

      id = R.id.progressbar;
      // Inferred cast to ProgressBar; another view class here raises ClassCastException.
      ProgressBar progressbar = ViewBindings.findChildViewById(rootView, id);
      if (progressbar == null) {
        break missingId;
      }

      id = R.id.urlText;
      // The EditText is checked last, so it is named only when all earlier views exist.
      EditText urlText = ViewBindings.findChildViewById(rootView, id);
      if (urlText == null) {
        break missingId;
      }

      // The root cast requires the layout's top view to be a ConstraintLayout.
      return new ActivityVideoDownloaderBinding((ConstraintLayout) rootView, back, binding_downloadAdLayout, downloadFiles, downloadUrl, paste, progressbar, urlText);
    }
    // For example, a layout lacking paste produces a message ending in id/paste.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
