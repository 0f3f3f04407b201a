package com.lorvirix.merchant;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.lorvirix.merchant";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 133;
  public static final String VERSION_NAME = "1.3.3";
  public static final String OAK = "YOUR_OAK_KEY";
  public static final String UTSVersion = "33324131433536";
}
