// Stand-in for Google Mobile Ads' NativeAd (not served by any registry here): the assets of a
// native ad; no instance ever exists, since no ad is ever served.
package com.google.android.gms.ads.nativead;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import com.google.android.gms.ads.MediaContent;

public abstract class NativeAd {
  public abstract String getHeadline();

  public abstract String getBody();

  public abstract String getCallToAction();

  public abstract String getAdvertiser();

  public abstract String getStore();

  public abstract Double getStarRating();

  public abstract Image getIcon();

  public abstract MediaContent getMediaContent();

  public abstract void destroy();

  public interface OnNativeAdLoadedListener {
    void onNativeAdLoaded(NativeAd nativeAd);
  }

  public abstract static class Image {
    public abstract Drawable getDrawable();

    public abstract Uri getUri();
  }
}
