// Stand-in for the mobile FFmpeg library's Statistics (com.arthenica.mobileffmpeg, not served by
// any registry here): one progress line of ffmpeg ("frame=... size=...kB time=hh:mm:ss.xx ...")
// as the video frame number, the size written in bytes and the time reached in milliseconds.
package com.arthenica.mobileffmpeg;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Statistics {
  private static final Pattern FRAME = Pattern.compile("frame=\\s*(\\d+)");
  private static final Pattern SIZE = Pattern.compile("size=\\s*(\\d+)\\s*(kB|KiB)");
  private static final Pattern TIME = Pattern.compile("time=\\s*(\\d+):(\\d+):(\\d+(?:\\.\\d+)?)");

  private final int videoFrameNumber;
  private final long size;
  private final long time;

  Statistics(int videoFrameNumber, long size, long time) {
    this.videoFrameNumber = videoFrameNumber;
    this.size = size;
    this.time = time;
  }

  /**
   * The statistics of a progress line, or null for any other line. A value the line lacks is
   * taken from the previous statistics.
   */
  static Statistics parse(String line, Statistics previous) {
    Matcher time = TIME.matcher(line);
    if (!time.find() || !(line.contains("size=") || line.contains("frame="))) {
      return null;
    }
    long millis = Math.round(((Long.parseLong(time.group(1)) * 60 + Long.parseLong(time.group(2))) * 60
        + Double.parseDouble(time.group(3))) * 1000);
    Matcher frame = FRAME.matcher(line);
    Matcher size = SIZE.matcher(line);
    return new Statistics(
        frame.find() ? Integer.parseInt(frame.group(1)) : previous.videoFrameNumber,
        size.find() ? Long.parseLong(size.group(1)) * 1024 : previous.size,
        millis);
  }

  public int getVideoFrameNumber() {
    return videoFrameNumber;
  }

  public long getSize() {
    return size;
  }

  public long getTime() {
    return time;
  }
}
