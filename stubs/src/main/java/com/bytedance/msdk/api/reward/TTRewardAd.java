/* Stand-in for the GroMore ad SDK (not served by any registry): only what AdManager calls. */
package com.bytedance.msdk.api.reward;

import android.app.Activity;

import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.StandInAd;

import java.util.HashMap;
import java.util.Map;

/**
 * A rewarded video: loaded, then cached; a show plays it through and verifies the reward. The
 * network that serves it is the first one that the request's custom data names.
 */
public class TTRewardAd extends StandInAd {
    public static final String REWARD_NAME = "coin";
    public static final float REWARD_AMOUNT = 10;

    private String adnName = "pangle";

    public TTRewardAd(Activity activity, String adUnitId) {
        super(activity, adUnitId);
    }

    public void loadRewardAd(AdSlot adSlot, TTRewardedAdLoadCallback callback) {
        answerLoad(() -> {
            if (!adSlot.getCustomData().isEmpty()) {
                adnName = adSlot.getCustomData().keySet().iterator().next();
            }
            callback.onRewardVideoAdLoad();
            callback.onRewardVideoCached();
        }, callback::onRewardVideoLoadFail);
    }

    public void showRewardAd(Activity activity, TTRewardedAdListener listener) {
        play(() -> {
            Map<String, Object> customData = new HashMap<>();
            customData.put("adnName", adnName);
            listener.onRewardedAdShow();
            listener.onVideoComplete();
            listener.onRewardVerify(new RewardItem(REWARD_NAME, REWARD_AMOUNT, customData));
            listener.onRewardedAdClosed();
        });
    }
}
