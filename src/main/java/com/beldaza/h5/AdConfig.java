/*
 * One GroMore ad unit id per ad kind, kept as mutable statics so a test can swap one, as
 * AdManagerTest empties the splash id before initAdSdk, and restore it.
 */
package com.beldaza.h5;

/**
 * GroMore ad unit ids, one for each ad kind. The game puts its own ids here; an empty id makes
 * that kind's loads fail.
 */
public class AdConfig {
    public static String GroMoreSplashAdUnitId = "102000001";
    public static String GroMoreBannerAdUnitId = "102000002";
    public static String GroMoreNativeAdUnitId = "102000003";
    public static String GroMoreInterstitialAdUnitId = "102000004";
    public static String GroMoreVideoInterstitialAdUnitId = "102000005";
    public static String GroMoreRewrdVideoAdUnitId = "102000006";
}
