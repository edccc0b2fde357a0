// Stand-in for Google Mobile Ads' AdListener (not served by any registry here): the events of a
// banner or native ad load; with the stand-in only onAdFailedToLoad ever comes.
package com.google.android.gms.ads;

public abstract class AdListener {
  public void onAdLoaded() {
  }

  public void onAdFailedToLoad(LoadAdError loadAdError) {
  }

  public void onAdClicked() {
  }

  public void onAdClosed() {
  }

  public void onAdImpression() {
  }

  public void onAdOpened() {
  }
}
