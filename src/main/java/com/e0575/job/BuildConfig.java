package com.e0575.job;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.e0575.job";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 12020;
  public static final String VERSION_NAME = "1.2.2";
}
