package com.valbevan.app;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.pujiagames.RuinsStory";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "channel_google";
  public static final int VERSION_CODE = 21;
  public static final String VERSION_NAME = "1.41";
}
