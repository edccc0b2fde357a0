// Stand-in for Google Mobile Ads' ResponseInfo (not served by any registry here): the type that
// LoadAdError.getResponseInfo() names; it is always null, as no ad request goes out.
package com.google.android.gms.ads;

public final class ResponseInfo {
  private ResponseInfo() {
  }
}
