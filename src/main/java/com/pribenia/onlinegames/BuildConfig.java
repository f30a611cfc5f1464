package com.pribenia.onlinegames;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.pribenia.onlinegames";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 83;
  public static final String VERSION_NAME = "1.1.48";
  public static final String CONFIG_URL = "https://config.example/app/web_hero_all_games/gamereo.json";
}
