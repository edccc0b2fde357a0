/*
 * Binds the views of the full_screen_native_shimmer layout to typed fields. The root is a
 * ShimmerFrameLayout from the Facebook Shimmer library, and it holds image, text, rating and
 * call-action children. The inflate overloads build the tree and call bind. bind resolves seven
 * children by ID in a fixed order and maps the root to two fields. It returns a complete instance
 * or throws NullPointerException naming the first child it could not find.
 */
package com.cyrovia.mp3cutter.mp3merger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.cyrovia.mp3cutter.mp3merger.R;

public final class FullScreenNativeShimmerBinding implements ViewBinding {
  /**
   * Same object as shimmerViewContainer. bind casts the root once for each field.
   */
  @NonNull
  private final ShimmerFrameLayout rootView;

  @NonNull
  public final ImageView adAppIcon;

  @NonNull
  public final TextView adBody;

  /**
   * Typed as plain View, so bind accepts any widget class at ad_call_action without a cast error.
   */
  @NonNull
  public final View adCallAction;

  @NonNull
  public final TextView adHeadline;

  @NonNull
  public final ImageView adMedia;

  @NonNull
  public final RatingBar adStar;

  /**
   * Not looked up by ID. It is the root itself, so it can never be reported missing.
   */
  @NonNull
  public final ShimmerFrameLayout shimmerViewContainer;

  @NonNull
  public final TextView tvAd;

  private FullScreenNativeShimmerBinding(@NonNull ShimmerFrameLayout rootView,
      @NonNull ImageView adAppIcon, @NonNull TextView adBody, @NonNull View adCallAction,
      @NonNull TextView adHeadline, @NonNull ImageView adMedia, @NonNull RatingBar adStar,
      @NonNull ShimmerFrameLayout shimmerViewContainer, @NonNull TextView tvAd) {
    this.rootView = rootView;
    this.adAppIcon = adAppIcon;
    this.adBody = adBody;
    this.adCallAction = adCallAction;
    this.adHeadline = adHeadline;
    this.adMedia = adMedia;
    this.adStar = adStar;
    this.shimmerViewContainer = shimmerViewContainer;
    this.tvAd = tvAd;
  }

  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FullScreenNativeShimmerBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so no container layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FullScreenNativeShimmerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. Attachment happens below and only when requested.
    View root = inflater.inflate(R.layout.full_screen_native_shimmer, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FullScreenNativeShimmerBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      // Lookups run in order: ad_app_icon, ad_body, ad_call_action, ad_headline, ad_media,
      // ad_star, tv_ad. The first null ends the block, so only that ID is reported even if later
      // ones are also missing.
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

      id = R.id.ad_call_action;
      View adCallAction = ViewBindings.findChildViewById(rootView, id);
      if (adCallAction == null) {
        break missingId;
      }

      id = R.id.ad_headline;
      TextView adHeadline = ViewBindings.findChildViewById(rootView, id);
      if (adHeadline == null) {
        break missingId;
      }

      id = R.id.ad_media;
      ImageView adMedia = ViewBindings.findChildViewById(rootView, id);
      if (adMedia == null) {
        break missingId;
      }

      id = R.id.ad_star;
      // The result is assigned to a RatingBar, so a view of another class at ad_star fails with
      // ClassCastException rather than the missing-view path.
      RatingBar adStar = ViewBindings.findChildViewById(rootView, id);
      if (adStar == null) {
        break missingId;
      }

      // No lookup here. id still holds ad_star, but nothing below can break out with it before
      // tv_ad is assigned.
      ShimmerFrameLayout shimmerViewContainer = (ShimmerFrameLayout) rootView;

      id = R.id.tv_ad;
      TextView tvAd = ViewBindings.findChildViewById(rootView, id);
      if (tvAd == null) {
        break missingId;
      }

      // The root is cast to ShimmerFrameLayout again for rootView, so both fields point to one
      // object. A root of any other type would already have failed at the earlier cast.
      return new FullScreenNativeShimmerBinding((ShimmerFrameLayout) rootView, adAppIcon, adBody,
          adCallAction, adHeadline, adMedia, adStar, shimmerViewContainer, tvAd);
    }
    // Reached only via a break. getResourceName turns the int ID into a readable resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
