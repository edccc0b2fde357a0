// Stand-in for Google Mobile Ads' NativeAdView (not served by any registry here): the frame that
// holds a native ad's views, as layouts inflate it; it keeps the asset views it is given and
// the ad (there is never one to give).
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class NativeAdView extends FrameLayout {
  private View headlineView;
  private View bodyView;
  private View callToActionView;
  private View iconView;
  private View advertiserView;
  private View storeView;
  private View starRatingView;
  private MediaView mediaView;
  private NativeAd nativeAd;

  public NativeAdView(Context context) {
    super(context);
  }

  public NativeAdView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public View getHeadlineView() {
    return headlineView;
  }

  public void setHeadlineView(View view) {
    headlineView = view;
  }

  public View getBodyView() {
    return bodyView;
  }

  public void setBodyView(View view) {
    bodyView = view;
  }

  public View getCallToActionView() {
    return callToActionView;
  }

  public void setCallToActionView(View view) {
    callToActionView = view;
  }

  public View getIconView() {
    return iconView;
  }

  public void setIconView(View view) {
    iconView = view;
  }

  public View getAdvertiserView() {
    return advertiserView;
  }

  public void setAdvertiserView(View view) {
    advertiserView = view;
  }

  public View getStoreView() {
    return storeView;
  }

  public void setStoreView(View view) {
    storeView = view;
  }

  public View getStarRatingView() {
    return starRatingView;
  }

  public void setStarRatingView(View view) {
    starRatingView = view;
  }

  public MediaView getMediaView() {
    return mediaView;
  }

  public void setMediaView(MediaView view) {
    mediaView = view;
  }

  public void setNativeAd(NativeAd nativeAd) {
    this.nativeAd = nativeAd;
  }

  public void destroy() {
    nativeAd = null;
  }
}
