// Stand-in for the mobile FFmpeg library's ExecuteCallback (com.arthenica.mobileffmpeg, not served
// by any registry here): told on the main thread when an asynchronous command has ended.
package com.arthenica.mobileffmpeg;

public interface ExecuteCallback {
  void apply(long executionId, int returnCode);
}
