package com.cyrovia.mp3cutter.mp3merger;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String BUILD_TYPE = "release";
  public static final String APPLICATION_ID = "com.cyrovia.mp3cutter.mp3merger";
  public static final int VERSION_CODE = 43;
  public static final String VERSION_NAME = "2.4";
}
