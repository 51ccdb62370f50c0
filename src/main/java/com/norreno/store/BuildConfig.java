package com.norreno.store;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.norreno.store";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 31;
  public static final String VERSION_NAME = "2.2.23";
  // Fields from default config.
  public static final String BASE_URL = "http://store.shop-platform.example/";
  public static final String BASE_URL_CAR = "http://user.shop-platform.example/";
}
