package com.lanrano.statewidegenericandroid;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.lanrano.tamilnadu";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "tamilnadu";
  public static final int VERSION_CODE = 42;
  public static final String VERSION_NAME = "4.7";
}
