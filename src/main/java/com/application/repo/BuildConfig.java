package com.application.repo;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  @Deprecated
  public static final String APPLICATION_ID = "com.application.repo";
  public static final String LIBRARY_PACKAGE_NAME = "com.application.repo";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";
  public static final String URL = "https://api.vk.com/";
  public static final String API_VERSION = "5.96";
}
