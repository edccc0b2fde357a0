// Stand-in for the mobile FFmpeg library's StatisticsCallback (com.arthenica.mobileffmpeg, not
// served by any registry here): gets the statistics of each progress line that ffmpeg prints.
package com.arthenica.mobileffmpeg;

public interface StatisticsCallback {
  void apply(Statistics statistics);
}
