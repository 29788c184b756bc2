package com.melnorex;

/** Automatically generated file. DO NOT MODIFY */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.melnorex";
  public static final String BUILD_TYPE = "release";
  public static final String BASE_URL_CONTACT = " http://api.example/Api/MST_AppVersions/";
  public static final String app_key_feedback = "YOUR_FEEDBACK_APP_KEY";
  public static final int VERSION_CODE = 4;
  public static final String VERSION_NAME = "1.3";
}
