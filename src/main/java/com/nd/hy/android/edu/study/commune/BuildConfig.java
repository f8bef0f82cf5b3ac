package com.nd.hy.android.edu.study.commune;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.nd.hy.android.edu.study.commune";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "guanwang";
  public static final int VERSION_CODE = 69;
  public static final String VERSION_NAME = "3.7.8";
}
