package cn.ellarex;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "cn.ecookxuezuofan";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "oppo";
  public static final int VERSION_CODE = 202303071;
  public static final String VERSION_NAME = "2.1.0";
  public static final String CHANNEL_TYPE = "nomal";
  public static final String huaweiAppId = "";
}
