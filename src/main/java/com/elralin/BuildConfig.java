package com.elralin;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.snowheart.gjd.letattoo";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "baidu";
  public static final int VERSION_CODE = 5744299;
  public static final String VERSION_NAME = "7.7.30";
}
