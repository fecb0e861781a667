/* Stand-in for the GroMore ad SDK (not served by any registry): only what AdManager calls. */
package com.bytedance.msdk.api.reward;

import android.app.Activity;
import android.graphics.Color;
import android.view.ViewGroup;

import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.StandInAd;

import java.util.HashMap;
import java.util.Map;

/**
 * A rewarded video: loaded, then cached; a show covers the screen and, once the video has played,
 * verifies the reward and closes. A click on it before then is the user's skip: closed, no reward.
 * The network that serves it is the first one that the request's custom data names.
 */
public class TTRewardAd extends StandInAd {
    /**
     * This stub fixes the reward's name and amount; in the SDK they come from the ad unit's
     * platform configuration.
     */
    public static final String REWARD_NAME = "coin";
    public static final float REWARD_AMOUNT = 10;
    public static final long VIDEO_MILLIS = 15000;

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
            Runnable playedThrough = () -> {
                destroy();
                listener.onVideoComplete();
                listener.onRewardVerify(new RewardItem(REWARD_NAME, REWARD_AMOUNT, customData));
                listener.onRewardedAdClosed();
            };
            view = placeholder("Rewarded video  X", Color.rgb(156, 39, 176), 0, 0);
            view.setOnClickListener(v -> {
                mainHandler.removeCallbacks(playedThrough);
                destroy();
                listener.onSkippedVideo();
                listener.onRewardedAdClosed();
            });
            activity.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            listener.onRewardedAdShow();
            mainHandler.postDelayed(playedThrough, VIDEO_MILLIS);
        });
    }
}
