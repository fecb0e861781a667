/* Stand-in for the GroMore ad SDK (not served by any registry): only what AdManager calls. */
package com.bytedance.msdk.api.interstitial;

import android.app.Activity;

import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.StandInAd;

/** An interstitial: a show plays it through to closed. */
public class TTInterstitialAd extends StandInAd {
    private TTInterstitialAdListener listener;

    public TTInterstitialAd(Activity activity, String adUnitId) {
        super(activity, adUnitId);
    }

    public void setTTAdInterstitialListener(TTInterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdSlot adSlot, TTInterstitialAdLoadCallback callback) {
        answerLoad(callback::onInterstitialLoad, callback::onInterstitialLoadFail);
    }

    public void showAd(Activity activity) {
        play(() -> {
            listener.onInterstitialShow();
            listener.onInterstitialClosed();
        });
    }
}
