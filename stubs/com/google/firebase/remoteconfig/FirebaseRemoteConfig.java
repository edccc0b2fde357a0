// Stand-in for Firebase's FirebaseRemoteConfig (not served by any registry here): nothing is
// fetched; fetchAndActivate completes at once and each key answers the default that was set for
// it ("" when none was).
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import java.util.HashMap;
import java.util.Map;

public class FirebaseRemoteConfig {
  private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();

  private final Map<String, Object> defaults = new HashMap<>();

  private FirebaseRemoteConfig() {
  }

  public static FirebaseRemoteConfig getInstance() {
    return INSTANCE;
  }

  public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
    return new Task<>();
  }

  public synchronized Task<Void> setDefaultsAsync(Map<String, Object> defaults) {
    this.defaults.clear();
    this.defaults.putAll(defaults);
    return new Task<>();
  }

  public Task<Boolean> fetchAndActivate() {
    return new Task<>();
  }

  public synchronized String getString(String key) {
    Object value = defaults.get(key);
    return value == null ? "" : value.toString();
  }
}
