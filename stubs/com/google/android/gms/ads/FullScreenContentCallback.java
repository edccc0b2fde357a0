// Stand-in for Google Mobile Ads' FullScreenContentCallback (not served by any registry here): the
// events of a full-screen ad, which never come since no such ad is ever loaded.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
  public void onAdDismissedFullScreenContent() {
  }

  public void onAdFailedToShowFullScreenContent(AdError adError) {
  }

  public void onAdShowedFullScreenContent() {
  }

  public void onAdImpression() {
  }

  public void onAdClicked() {
  }
}
