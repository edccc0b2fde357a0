// Stand-in for the mobile FFmpeg library's Config (com.arthenica.mobileffmpeg, not served by any
// registry here): the return code of success, the log and statistics callbacks (called on the
// thread that runs ffmpeg, with each line it prints and each progress line read into
// Statistics), the log level, and the output of the last command.
package com.arthenica.mobileffmpeg;

import android.util.Log;

public final class Config {
  public static final int RETURN_CODE_SUCCESS = 0;

  private static final String TAG = "mobile-ffmpeg";
  private static volatile LogCallback logCallback;
  private static volatile StatisticsCallback statisticsCallback;
  private static volatile Statistics lastReceivedStatistics = new Statistics(0, 0, 0);
  // ffmpeg's "info" level (AV_LOG_INFO).
  private static volatile int logLevel = 32;
  private static volatile String lastCommandOutput = "";

  private Config() {
  }

  public static void enableLogCallback(LogCallback callback) {
    logCallback = callback;
  }

  public static void enableStatisticsCallback(StatisticsCallback callback) {
    statisticsCallback = callback;
  }

  public static void resetStatistics() {
    lastReceivedStatistics = new Statistics(0, 0, 0);
  }

  public static int getLogLevel() {
    return logLevel;
  }

  public static void setLogLevel(int level) {
    logLevel = level;
  }

  /** Writes the output of the last command to the Android log at the given priority. */
  public static void printLastCommandOutput(int logPriority) {
    for (String line : lastCommandOutput.split("\n")) {
      Log.println(logPriority, TAG, line);
    }
  }

  static void lineReceived(String line) {
    LogCallback log = logCallback;
    if (log != null) {
      log.apply(new LogMessage(line));
    }
    Statistics statistics = Statistics.parse(line, lastReceivedStatistics);
    if (statistics != null) {
      lastReceivedStatistics = statistics;
      StatisticsCallback callback = statisticsCallback;
      if (callback != null) {
        callback.apply(statistics);
      }
    }
  }

  static void commandFinished(String output) {
    lastCommandOutput = output;
  }
}
