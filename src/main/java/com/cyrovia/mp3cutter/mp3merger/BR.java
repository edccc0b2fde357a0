/*
 * Holds one public int constant, _all, set to zero.
 */
package com.cyrovia.mp3cutter.mp3merger;

public class BR {
  public static final int _all = 0;
}
