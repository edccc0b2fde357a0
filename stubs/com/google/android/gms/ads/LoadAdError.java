// Stand-in for Google Mobile Ads' LoadAdError (not served by any registry here): the error that
// every load reports, since no ad is ever served (no fill, no response info).
package com.google.android.gms.ads;

import androidx.annotation.Nullable;

public class LoadAdError extends AdError {
  /** The one error of the stand-in (not of the real library): no ad to show. */
  public static LoadAdError noFill() {
    return new LoadAdError(3, "No ad to show (ads stand-in: no ad is ever served)",
        "com.google.android.gms.ads");
  }

  public LoadAdError(int code, String message, String domain) {
    super(code, message, domain);
  }

  @Nullable
  public ResponseInfo getResponseInfo() {
    return null;
  }
}
