/* Stand-in for the GroMore ad SDK (not served by any registry): only what AdManager calls. */
package com.bytedance.msdk.api.nativeAd;

import android.app.Activity;

import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.StandInAd;

import java.util.ArrayList;
import java.util.List;

/** Loads native express ads, as many as the slot's ad count. */
public class TTUnifiedNativeAd extends StandInAd {

    public TTUnifiedNativeAd(Activity activity, String adUnitId) {
        super(activity, adUnitId);
    }

    public void loadAd(AdSlot adSlot, TTNativeAdLoadCallback callback) {
        answerLoad(() -> {
            List<TTNativeAd> ads = new ArrayList<>();
            // This stub always returns exactly the slot's ad count; the SDK may return fewer ads
            // than requested.
            for (int i = 0; i < adSlot.getAdCount(); i++) {
                ads.add(new TTNativeAd(activity, adUnitId));
            }
            callback.onAdLoaded(ads);
        }, callback::onAdLoadedFail);
    }
}
