/*
 * Binds the activity_reorder_songs layout into an object holding its root and six required
 * children. Two of those children, the ad area and the toolbar, are themselves bindings of
 * included layouts. inflate creates the tree and passes it to bind, which walks the ids in a fixed
 * order. bind either returns a complete instance or throws a NullPointerException naming the first
 * absent id, so code holding an instance can use every field without null checks.
 */
package com.cyrovia.mp3cutter.mp3merger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cyrovia.mp3cutter.mp3merger.R;

public final class ActivityReorderSongsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView addMore;

  /**
   * Holds the binding of the include under ad_layout_Native rather than the view itself.
   */
  @NonNull
  public final NativeFrameLayoutBinding adLayoutNative;

  @NonNull
  public final ListView listViewReorderSongs;

  @NonNull
  public final TextView mergeAudio;

  @NonNull
  public final ImageView noMusicFound;

  /**
   * Binding of the included toolbar layout; its views are reached through it.
   */
  @NonNull
  public final GeneralToolbarBinding toolbar;

  private ActivityReorderSongsBinding(@NonNull ConstraintLayout rootView, @NonNull TextView addMore, @NonNull NativeFrameLayoutBinding adLayoutNative, @NonNull ListView listViewReorderSongs, @NonNull TextView mergeAudio, @NonNull ImageView noMusicFound, @NonNull GeneralToolbarBinding toolbar) {
    this.rootView = rootView;
    this.addMore = addMore;
    this.adLayoutNative = adLayoutNative;
    this.listViewReorderSongs = listViewReorderSongs;
    this.mergeAudio = mergeAudio;
    this.noMusicFound = noMusicFound;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReorderSongsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating detached, with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReorderSongsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching lets the parent supply LayoutParams, while
    // the attach decision stays with the flag below.
    View root = inflater.inflate(R.layout.activity_reorder_songs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReorderSongsBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the throw, with id already set to
    // the view that was missing.
    missingId: {
      id = R.id.add_more;
      TextView addMore = ViewBindings.findChildViewById(rootView, id);
      if (addMore == null) {
        break missingId;
      }

      id = R.id.ad_layout_Native;
      View adLayoutNative = ViewBindings.findChildViewById(rootView, id);
      if (adLayoutNative == null) {
        break missingId;
      }
      // Reached only once the included view exists; its own required children are checked inside
      // NativeFrameLayoutBinding.bind.
      NativeFrameLayoutBinding binding_adLayoutNative = NativeFrameLayoutBinding.bind(adLayoutNative);

      id = R.id.listViewReorderSongs;
      // A ListView is expected here; another view class with this id throws ClassCastException at
      // the assignment.
      ListView listViewReorderSongs = ViewBindings.findChildViewById(rootView, id);
      if (listViewReorderSongs == null) {
        break missingId;
      }

      id = R.id.merge_audio;
      TextView mergeAudio = ViewBindings.findChildViewById(rootView, id);
      if (mergeAudio == null) {
        break missingId;
      }

      id = R.id.no_music_found;
      ImageView noMusicFound = ViewBindings.findChildViewById(rootView, id);
      if (noMusicFound == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar is the last id checked, so it is reported only when every earlier view was
      // found.
      GeneralToolbarBinding binding_toolbar = GeneralToolbarBinding.bind(toolbar);

      return new ActivityReorderSongsBinding((ConstraintLayout) rootView, addMore, binding_adLayoutNative, listViewReorderSongs, mergeAudio, noMusicFound, binding_toolbar);
    }
    // Converts the failing id into its resource name, such as package:id/merge_audio when
    // merge_audio is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
