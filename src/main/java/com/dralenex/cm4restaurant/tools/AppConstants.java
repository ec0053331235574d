package com.dralenex.cm4restaurant.tools;

/**
 * Values shared by the version check and the goods screens.
 */
public class AppConstants {

    /** versionCode of the installed app. */
    public static int versionCode;

    /** versionName of the installed app. */
    public static String appVersion;

    /** The server's forced-update version (updateVersion). */
    public static int updateVersion;

    /** The server's latest version (nowVersion). */
    public static int latestVersion;

    /** Update mode: 1 forced, 0 optional, 2 up to date. */
    public static int updateMode = 2;

    public static class FoodCategoryConstants {

        public static final String[] MAIN_CATEGORIES = { "粮油", "蔬菜", "调料干货", "肉禽蛋", "水产冻品", "餐具燃料",
                "酒水饮料", "水果" };

        public static final String[][] SUB_CATEGORIES = { { "大米", "面粉", "食用油" }, { "叶菜", "根茎", "菌菇" },
                { "调味料", "干货" }, { "猪肉", "禽类", "蛋类" }, { "鱼类", "虾蟹", "冻品" }, { "餐具", "燃料" },
                { "酒类", "饮料" }, { "水果" } };
    }
}
