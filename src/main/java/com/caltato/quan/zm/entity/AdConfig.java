/*
 * Holds process-wide ad settings: fixed IDs for the ad app and each ad slot, read through getters,
 * plus static mutable switches and counters that every caller in the process shares. Their
 * starting values apply again on each new process.
 */
package com.caltato.quan.zm.entity;

public class AdConfig {
    public static final String baseUrl = "http://203.0.113.1/m/";

    public static final String queryConfigByKey = "api/queryConfigByKey";

    // app广告ID
    private static final String AD_APP_ID = "YOUR_AD_APP_ID";

    // 广告位ID
    private static final String SplashCodeId = "YOUR_SPLASH_CODE_ID"; // 开屏
    private static final String BannerCodeId = "YOUR_BANNER_CODE_ID"; // banner广告
    private static final String VideoCodeId = "YOUR_VIDEO_CODE_ID"; // 激励视频广告
    private static final String DialogCodeId = "YOUR_DIALOG_CODE_ID"; // 弹窗广告

    // 是否显示广告
    public static boolean isShowAd = true;

    // 广告禁用开关
    public static boolean adDisable = false;

    // 视频播放数量
    public static int showVideoCount = 0;

    // 弹窗广告播放数量
    public static int showDialogAdCount = 0;

    // 奖励视频奖励的数量
    public static int rewardAmount = 5;

    // 弹窗广告数量阈值
    public static int dialogAdAmount = 5;

    /**
     * Each ID is private and reachable only through its getter.
     */
    public static String getAdAppId() {
        return AD_APP_ID;
    }

    public static String getSplashCodeId() {
        return SplashCodeId;
    }

    public static String getBannerCodeId() {
        return BannerCodeId;
    }

    public static String getVideoCodeId() {
        return VideoCodeId;
    }

    public static String getDialogCodeId() {
        return DialogCodeId;
    }
}
