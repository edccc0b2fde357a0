/*
 * Binds a medium/large native-ad layout whose root is a NativeAdView, exposing advertiser, icon,
 * body, call-to-action, headline and media views. inflate inflates the layout and delegates to
 * bind. bind looks up six children by id in order, throwing on the first one that is absent. It
 * then reuses the root itself as nativeAdView, so that field and getRoot() point at one object.
 */
package com.cyrovia.mp3cutter.mp3merger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.cyrovia.mp3cutter.mp3merger.R;

public final class MediumLargeNativeAdLayoutBinding implements ViewBinding {
  @NonNull
  private final NativeAdView rootView;

  @NonNull
  public final TextView adAdvertiser;

  @NonNull
  public final ImageView adAppIcon;

  @NonNull
  public final TextView adBody;

  @NonNull
  public final AppCompatButton adCallToAction;

  @NonNull
  public final TextView adHeadline;

  @NonNull
  public final MediaView adMedia;

  /**
   * Same object as getRoot(); bind casts the root rather than searching for it, so this field can
   * never trigger the missing-view exception.
   */
  @NonNull
  public final NativeAdView nativeAdView;

  /**
   * Private; only bind calls it, after all six lookups have succeeded.
   */
  private MediumLargeNativeAdLayoutBinding(@NonNull NativeAdView rootView,
      @NonNull TextView adAdvertiser, @NonNull ImageView adAppIcon, @NonNull TextView adBody,
      @NonNull AppCompatButton adCallToAction, @NonNull TextView adHeadline,
      @NonNull MediaView adMedia, @NonNull NativeAdView nativeAdView) {
    this.rootView = rootView;
    this.adAdvertiser = adAdvertiser;
    this.adAppIcon = adAppIcon;
    this.adBody = adBody;
    this.adCallToAction = adCallToAction;
    this.adHeadline = adHeadline;
    this.adMedia = adMedia;
    this.nativeAdView = nativeAdView;
  }

  @Override
  @NonNull
  public NativeAdView getRoot() {
    return rootView;
  }

  @NonNull
  public static MediumLargeNativeAdLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent and no attach; the caller adds getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MediumLargeNativeAdLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for LayoutParams; attaching happens in the addView below, which throws
    // NullPointerException on a null parent.
    View root = inflater.inflate(R.layout.medium_large_native_ad_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MediumLargeNativeAdLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one not found breaks out with its id.
    int id;
    // Lookup order is advertiser, icon, body, call-to-action, headline, media. A layout missing
    // both ad_body and ad_media reports ad_body, the third of six checks.
    missingId: {
      id = R.id.ad_advertiser;
      TextView adAdvertiser = ViewBindings.findChildViewById(rootView, id);
      if (adAdvertiser == null) {
        break missingId;
      }

      id = R.id.ad_app_icon;
      ImageView adAppIcon = ViewBindings.findChildViewById(rootView, id);
      if (adAppIcon == null) {
        break missingId;
      }

      id = R.id.ad_body;
      TextView adBody = ViewBindings.findChildViewById(rootView, id);
      if (adBody == null) {
        break missingId;
      }

      id = R.id.ad_call_to_action;
      AppCompatButton adCallToAction = ViewBindings.findChildViewById(rootView, id);
      if (adCallToAction == null) {
        break missingId;
      }

      id = R.id.ad_headline;
      TextView adHeadline = ViewBindings.findChildViewById(rootView, id);
      if (adHeadline == null) {
        break missingId;
      }

      id = R.id.ad_media;
      MediaView adMedia = ViewBindings.findChildViewById(rootView, id);
      if (adMedia == null) {
        break missingId;
      }

      // No id is assigned before this step because it cannot be missing; a root that is not a
      // NativeAdView fails here with ClassCastException instead.
      NativeAdView nativeAdView = (NativeAdView) rootView;

      return new MediumLargeNativeAdLayoutBinding((NativeAdView) rootView, adAdvertiser, adAppIcon,
          adBody, adCallToAction, adHeadline, adMedia, nativeAdView);
    }
    // Names the id left in id by the failed lookup, in "package:id/entry" form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
