package com.alrolio.mo;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.cublive.cn";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "china";
  public static final int VERSION_CODE = 57;
  public static final String VERSION_NAME = "4.5.8";
  public static final boolean ENABLE_AUTO_UPDATE = true;
}
