/* Stand-in for the GroMore ad SDK (not served by any registry): only what AdManager calls. */
package com.bytedance.msdk.api.banner;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;

import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.StandInAd;

/** A banner: a load makes a new placeholder banner view. */
public class TTBannerViewAd extends StandInAd {
    public TTBannerViewAd(Activity activity, String adUnitId) {
        super(activity, adUnitId);
    }

    /**
     * The body is empty, so this stub ignores the refresh interval; the SDK uses it to rotate the
     * banner on that period.
     */
    public void setRefreshTime(int seconds) {
    }

    /** The stand-in's banner is not clicked, closed or refreshed, so it reports no events. */
    public void setTTAdBannerListener(TTAdBannerListener listener) {
    }

    public void loadAd(AdSlot adSlot, TTAdBannerLoadCallBack callback) {
        answerLoad(() -> {
            view = placeholder("Banner ad", Color.rgb(33, 150, 243), 320, 50);
            callback.onAdLoaded();
        }, callback::onAdFailedToLoad);
    }

    public View getBannerView() {
        return view;
    }
}
