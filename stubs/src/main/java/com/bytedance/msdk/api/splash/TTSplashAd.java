/* Stand-in for the GroMore ad SDK (not served by any registry): only what AdManager calls. */
package com.bytedance.msdk.api.splash;

import android.app.Activity;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.ViewGroup;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.StandInAd;

/**
 * A splash: a show puts a placeholder into the container, answers onAdShow, and onAdDismiss
 * when the countdown ends. The stand-in answers every load at once, so it never times out. A
 * splash shows once, and only within its validity after the load; else the show fails.
 */
public class TTSplashAd extends StandInAd {
    public static final long COUNTDOWN_MILLIS = 3000;
    public static final long VALID_MILLIS = 30 * 60 * 1000;
    public static final int ERROR_CODE_NOT_SHOWABLE = 40002;

    private TTSplashAdListener listener;
    private long loadedAt;

    public TTSplashAd(Activity activity, String adUnitId) {
        super(activity, adUnitId);
    }

    public void setTTAdSplashListener(TTSplashAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdSlot adSlot, TTSplashAdLoadCallback callback, int timeoutMillis) {
        answerLoad(() -> {
            loadedAt = SystemClock.uptimeMillis();
            callback.onSplashAdLoadSuccess();
        }, callback::onSplashAdLoadFail);
    }

    public void showAd(ViewGroup container) {
        if (!ready || SystemClock.uptimeMillis() - loadedAt > VALID_MILLIS) {
            mainHandler.post(() -> listener.onAdShowFail(new AdError(ERROR_CODE_NOT_SHOWABLE, "no valid splash loaded")));
            return;
        }
        ready = false;
        view = placeholder("Splash ad", Color.rgb(255, 152, 0), 0, 0);
        container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        listener.onAdShow();
        mainHandler.postDelayed(listener::onAdDismiss, COUNTDOWN_MILLIS);
    }
}
