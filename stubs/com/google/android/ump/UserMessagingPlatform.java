// Stand-in for the User Messaging Platform's UserMessagingPlatform (not served by any registry
// here): no consent form is ever required, so none is shown and the dismissed listener is told
// at once, with no error.
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;

public final class UserMessagingPlatform {
  private static final ConsentInformation CONSENT_INFORMATION = new ConsentInformation();

  private UserMessagingPlatform() {
  }

  public static ConsentInformation getConsentInformation(Context context) {
    return CONSENT_INFORMATION;
  }

  public static void loadAndShowConsentFormIfRequired(Activity activity,
      OnConsentFormDismissedListener listener) {
    listener.onConsentFormDismissed(null);
  }

  public interface OnConsentFormDismissedListener {
    void onConsentFormDismissed(FormError formError);
  }
}
