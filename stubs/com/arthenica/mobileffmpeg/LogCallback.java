// Stand-in for the mobile FFmpeg library's LogCallback (com.arthenica.mobileffmpeg, not served by
// any registry here): gets each line that ffmpeg prints.
package com.arthenica.mobileffmpeg;

public interface LogCallback {
  void apply(LogMessage message);
}
