/*
 * Binds a shimmer placeholder layout for a native ad, rooted in the shimmer library's
 * ShimmerFrameLayout. It has eleven children: text views for headline, body, label, price and
 * store; plain View fields for icon, call-to-action, media and stars; a ConstraintLayout; and a
 * CardView. inflate builds the tree and passes its root to bind. bind resolves all eleven children
 * by id in a fixed order and throws on the first one absent. Only then does the private
 * constructor store the references, so every public field is non-null.
 */
package com.cyrovia.mp3cutter.mp3merger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.cyrovia.mp3cutter.mp3merger.R;

public final class MediumLargeNativeAdLayoutShimmerBinding implements ViewBinding {
  /**
   * bind casts the root to ShimmerFrameLayout, so a layout whose root is any other type throws
   * ClassCastException.
   */
  @NonNull
  private final ShimmerFrameLayout rootView;

  /**
   * Typed as plain View, so bind accepts any widget at this id, and callers need a cast for
   * anything beyond View methods; the same holds for adCallToAction2, adMedia2 and adStars2.
   */
  @NonNull
  public final View adAppIcon2;

  @NonNull
  public final TextView adBody2;

  @NonNull
  public final View adCallToAction2;

  @NonNull
  public final TextView adHeadline2;

  @NonNull
  public final TextView adLabel2;

  @NonNull
  public final View adMedia2;

  @NonNull
  public final TextView adPrice2;

  @NonNull
  public final View adStars2;

  @NonNull
  public final TextView adStore2;

  @NonNull
  public final ConstraintLayout clAdDetails2;

  @NonNull
  public final CardView cvAppIcon2;

  /**
   * Private; instances exist only after bind has found all eleven children.
   */
  private MediumLargeNativeAdLayoutShimmerBinding(@NonNull ShimmerFrameLayout rootView,
      @NonNull View adAppIcon2, @NonNull TextView adBody2, @NonNull View adCallToAction2,
      @NonNull TextView adHeadline2, @NonNull TextView adLabel2, @NonNull View adMedia2,
      @NonNull TextView adPrice2, @NonNull View adStars2, @NonNull TextView adStore2,
      @NonNull ConstraintLayout clAdDetails2, @NonNull CardView cvAppIcon2) {
    this.rootView = rootView;
    this.adAppIcon2 = adAppIcon2;
    this.adBody2 = adBody2;
    this.adCallToAction2 = adCallToAction2;
    this.adHeadline2 = adHeadline2;
    this.adLabel2 = adLabel2;
    this.adMedia2 = adMedia2;
    this.adPrice2 = adPrice2;
    this.adStars2 = adStars2;
    this.adStore2 = adStore2;
    this.clAdDetails2 = clAdDetails2;
    this.cvAppIcon2 = cvAppIcon2;
  }

  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MediumLargeNativeAdLayoutShimmerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach; the caller attaches getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MediumLargeNativeAdLayoutShimmerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; parent only supplies LayoutParams, and the conditional addView
    // below does the attaching.
    View root = inflater.inflate(R.layout.medium_large_native_ad_layout_shimmer, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MediumLargeNativeAdLayoutShimmerBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one not found breaks out with its id.
    int id;
    // The eleven checks run in field order. A layout missing both ad_media2 and cvAppIcon2 reports
    // ad_media2, the sixth check, and never reaches the eleventh.
    missingId: {
      id = R.id.ad_app_icon2;
      View adAppIcon2 = ViewBindings.findChildViewById(rootView, id);
      if (adAppIcon2 == null) {
        break missingId;
      }

      id = R.id.ad_body2;
      TextView adBody2 = ViewBindings.findChildViewById(rootView, id);
      if (adBody2 == null) {
        break missingId;
      }

      id = R.id.ad_call_to_action2;
      View adCallToAction2 = ViewBindings.findChildViewById(rootView, id);
      if (adCallToAction2 == null) {
        break missingId;
      }

      id = R.id.ad_headline2;
      TextView adHeadline2 = ViewBindings.findChildViewById(rootView, id);
      if (adHeadline2 == null) {
        break missingId;
      }

      id = R.id.adLabel2;
      TextView adLabel2 = ViewBindings.findChildViewById(rootView, id);
      if (adLabel2 == null) {
        break missingId;
      }

      id = R.id.ad_media2;
      View adMedia2 = ViewBindings.findChildViewById(rootView, id);
      if (adMedia2 == null) {
        break missingId;
      }

      id = R.id.ad_price2;
      TextView adPrice2 = ViewBindings.findChildViewById(rootView, id);
      if (adPrice2 == null) {
        break missingId;
      }

      id = R.id.ad_stars2;
      View adStars2 = ViewBindings.findChildViewById(rootView, id);
      if (adStars2 == null) {
        break missingId;
      }

      id = R.id.ad_store2;
      TextView adStore2 = ViewBindings.findChildViewById(rootView, id);
      if (adStore2 == null) {
        break missingId;
      }

      id = R.id.clAdDetails2;
      ConstraintLayout clAdDetails2 = ViewBindings.findChildViewById(rootView, id);
      if (clAdDetails2 == null) {
        break missingId;
      }

      id = R.id.cvAppIcon2;
      CardView cvAppIcon2 = ViewBindings.findChildViewById(rootView, id);
      if (cvAppIcon2 == null) {
        break missingId;
      }

      return new MediumLargeNativeAdLayoutShimmerBinding((ShimmerFrameLayout) rootView, adAppIcon2,
          adBody2, adCallToAction2, adHeadline2, adLabel2, adMedia2, adPrice2, adStars2, adStore2,
          clAdDetails2, cvAppIcon2);
    }
    // The id still holds the value of the lookup that failed, so the message names exactly that
    // view's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
