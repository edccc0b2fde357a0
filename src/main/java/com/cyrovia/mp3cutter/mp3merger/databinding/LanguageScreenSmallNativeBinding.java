/*
 * Binds a small native ad layout whose root is a NativeAdView holding an app icon, body text, a
 * call-to-action button, a headline, a detail container and an attribution label. inflate inflates
 * the layout detached, attaches it only on request, and passes the root to bind. bind resolves the
 * six children by id in order and either returns a binding with final references to them or throws
 * on the first one missing.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.nativead.NativeAdView;
import com.cyrovia.mp3cutter.mp3merger.R;

public final class LanguageScreenSmallNativeBinding implements ViewBinding {
  /**
   * Held as a NativeAdView, so getRoot returns that type and callers need no cast to work with the
   * ad view.
   */
  @NonNull
  private final NativeAdView rootView;

  @NonNull
  public final ImageView adAppIcon;

  @NonNull
  public final TextView adBody;

  @NonNull
  public final AppCompatButton adCallToAction;

  @NonNull
  public final TextView adHeadline;

  /**
   * A container exposed as its own field; the id search covers the root's whole tree, so views
   * inside it are reached by their own lookups too.
   */
  @NonNull
  public final ConstraintLayout clAdDetails;

  @NonNull
  public final TextView tvAdAttribution;

  private LanguageScreenSmallNativeBinding(@NonNull NativeAdView rootView,
      @NonNull ImageView adAppIcon, @NonNull TextView adBody,
      @NonNull AppCompatButton adCallToAction, @NonNull TextView adHeadline,
      @NonNull ConstraintLayout clAdDetails, @NonNull TextView tvAdAttribution) {
    this.rootView = rootView;
    this.adAppIcon = adAppIcon;
    this.adBody = adBody;
    this.adCallToAction = adCallToAction;
    this.adHeadline = adHeadline;
    this.clAdDetails = clAdDetails;
    this.tvAdAttribution = tvAdAttribution;
  }

  @Override
  @NonNull
  public NativeAdView getRoot() {
    return rootView;
  }

  @NonNull
  public static LanguageScreenSmallNativeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LanguageScreenSmallNativeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but not attached gives the root layout params from the parent; a
    // null parent leaves it without them.
    View root = inflater.inflate(R.layout.language_screen_small_native, parent, false);
    if (attachToParent) {
      // Only runs when attachToParent is true, which therefore needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LanguageScreenSmallNativeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id first, so leaving this block early keeps the id of the missing
    // view for the message below.
    missingId: {
      // The layout ids here use underscores (ad_app_icon and the next three) while the fields use
      // camel case; renaming a layout id requires the matching lookup to change.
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

      id = R.id.clAdDetails;
      ConstraintLayout clAdDetails = ViewBindings.findChildViewById(rootView, id);
      if (clAdDetails == null) {
        break missingId;
      }

      id = R.id.tvAdAttribution;
      TextView tvAdAttribution = ViewBindings.findChildViewById(rootView, id);
      if (tvAdAttribution == null) {
        break missingId;
      }

      // The cast assumes the layout root is a NativeAdView; any other root type raises
      // ClassCastException.
      return new LanguageScreenSmallNativeBinding((NativeAdView) rootView, adAppIcon, adBody,
          adCallToAction, adHeadline, clAdDetails, tvAdAttribution);
    }
    // If only the attribution label were missing, the resource name in the message would end in
    // id/tvAdAttribution.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
