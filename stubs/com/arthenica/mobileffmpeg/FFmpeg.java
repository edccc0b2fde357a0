// Stand-in for the mobile FFmpeg library's FFmpeg (com.arthenica.mobileffmpeg, not served by any
// registry here): it runs the system's ffmpeg program (Debian's, found on PATH) with the
// arguments unchanged, as a list, never through a shell. Its output lines go to Config's log
// and statistics callbacks; its exit code is the return code.
package com.arthenica.mobileffmpeg;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;

public final class FFmpeg {
  private static final String TAG = "mobile-ffmpeg";
  private static final AtomicLong executionIds = new AtomicLong(3000);
  // One worker: asynchronous commands run one after another, in the order they were given.
  private static final ExecutorService worker = Executors.newSingleThreadExecutor(runnable -> {
    Thread thread = new Thread(runnable, "ffmpeg");
    thread.setDaemon(true);
    return thread;
  });

  private FFmpeg() {
  }

  /** Runs the command to its end; returns ffmpeg's exit code (0 on success). */
  public static int execute(String[] arguments) {
    List<String> command = new ArrayList<>();
    command.add("ffmpeg");
    command.addAll(Arrays.asList(arguments));
    StringBuilder output = new StringBuilder();
    int returnCode;
    try {
      Process process = new ProcessBuilder(command)
          .redirectErrorStream(true)
          .redirectInput(ProcessBuilder.Redirect.from(new File("/dev/null")))
          .start();
      // ffmpeg ends a log line with \n and rewrites its progress line after \r: each is a line.
      try (Reader reader = new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8)) {
        StringBuilder line = new StringBuilder();
        int c;
        while ((c = reader.read()) != -1) {
          if (c == '\n' || c == '\r') {
            if (line.length() > 0) {
              output.append(line).append('\n');
              Config.lineReceived(line.toString());
              line.setLength(0);
            }
          } else {
            line.append((char) c);
          }
        }
        if (line.length() > 0) {
          output.append(line).append('\n');
          Config.lineReceived(line.toString());
        }
      }
      returnCode = process.waitFor();
    } catch (IOException e) {
      Log.e(TAG, "cannot run ffmpeg", e);
      output.append(e).append('\n');
      returnCode = 1;
    } catch (InterruptedException e) {
      Thread.currentThread().interrupt();
      returnCode = 255;
    }
    Config.commandFinished(output.toString());
    return returnCode;
  }

  /**
   * Runs the command on a worker thread, then calls the callback on the main thread with the
   * execution id (also returned here) and ffmpeg's exit code.
   */
  public static long executeAsync(String[] arguments, ExecuteCallback callback) {
    long executionId = executionIds.incrementAndGet();
    worker.execute(() -> {
      int returnCode = execute(arguments);
      new Handler(Looper.getMainLooper()).post(() -> callback.apply(executionId, returnCode));
    });
    return executionId;
  }
}
