/*
 * Each ad kind reports loaded, failed and closed; the reward ad also reports its show and the
 * reward, and the splash reports only its close.
 */
package com.beldaza.h5;

/**
 * The game's ad callbacks, handed in with AdManager.initAdSdk. Failure callbacks get the SDK's
 * error code as text; reward callbacks get the reward as JSON (name, amount, status).
 */
public interface AdListener {
    void onSplashAdClosed();

    void onBannerAdLoaded();

    void onBannerAdFailed(String code);

    void onBannerAdClosed();

    void onNativeAdLoaded();

    void onNativeAdFailed(String code);

    void onNativeAdClosed();

    void onInterstitialAdLoaded();

    void onInterstitialAdFailed(String code);

    void onInterstitialAdClosed();

    void onVideoInterstitialAdLoaded();

    void onVideoInterstitialAdFailed(String code);

    void onVideoInterstitialAdClosed();

    void onRewardedLoaded();

    void onRewardAdFailedToLoad(String code);

    void onRewardShow(String data);

    void onRewarded(String json);

    void onRewardAdFailedToShow(String code);

    /**
     * AdManagerTest expects the onRewarded JSON here after a full play and an empty string after a
     * skip.
     */
    void onRewardAdClosed(String json);
}
