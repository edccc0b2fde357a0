// Stand-in for the User Messaging Platform's ConsentDebugSettings (not served by any registry
// here): debug settings, which the stand-in does not need (consent is never required).
package com.google.android.ump;

import android.content.Context;

public class ConsentDebugSettings {
  private ConsentDebugSettings() {
  }

  public static final class DebugGeography {
    public static final int DEBUG_GEOGRAPHY_DISABLED = 0;
    public static final int DEBUG_GEOGRAPHY_EEA = 1;

    private DebugGeography() {
    }
  }

  public static class Builder {
    public Builder(Context context) {
    }

    public Builder setDebugGeography(int debugGeography) {
      return this;
    }

    public Builder addTestDeviceHashedId(String hashedId) {
      return this;
    }

    public ConsentDebugSettings build() {
      return new ConsentDebugSettings();
    }
  }
}
