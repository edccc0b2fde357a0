// Stand-in for the mobile FFmpeg library's LogMessage (com.arthenica.mobileffmpeg, not served by
// any registry here): one line that ffmpeg printed.
package com.arthenica.mobileffmpeg;

public class LogMessage {
  private final String text;

  LogMessage(String text) {
    this.text = text;
  }

  public String getText() {
    return text;
  }
}
