// Stand-in for Google Play services' OnCompleteListener (not served by any registry here): told
// when a Task has finished.
package com.google.android.gms.tasks;

public interface OnCompleteListener<TResult> {
  void onComplete(Task<TResult> task);
}
