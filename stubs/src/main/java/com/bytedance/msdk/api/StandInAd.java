/* Stand-in for the GroMore ad SDK (not served by any registry): only what AdManager calls. */
package com.bytedance.msdk.api;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/**
 * What every stand-in ad shares: its ad unit, the answers posted on the main looper, isReady from
 * load until shown, the load log and a placeholder view.
 */
public abstract class StandInAd {
    protected final Activity activity;
    protected final String adUnitId;
    protected final Handler mainHandler = new Handler(Looper.getMainLooper());
    protected final List<String> adLoadInfos = new ArrayList<>();
    protected boolean ready;
    protected View view;

    protected StandInAd(Activity activity, String adUnitId) {
        this.activity = activity;
        this.adUnitId = adUnitId;
    }

    /** Answers a load on the main looper: an empty ad unit id fails, any other succeeds. */
    protected void answerLoad(Runnable loaded, Consumer<AdError> failed) {
        mainHandler.post(() -> {
            // Only an empty id fails here; GroMore loads can also fail for network errors or no
            // fill.
            if (adUnitId == null || adUnitId.isEmpty()) {
                adLoadInfos.add("load failed: empty ad unit id");
                failed.accept(new AdError(AdError.ERROR_CODE_EMPTY_AD_UNIT_ID, "ad unit id is empty"));
            } else {
                adLoadInfos.add("loaded " + adUnitId);
                ready = true;
                loaded.run();
            }
        });
    }

    /** Takes the loaded ad for a show and plays it on the main looper. */
    protected void play(Runnable playThrough) {
        ready = false;
        mainHandler.post(playThrough);
    }

    /** A plain solid placeholder with a word on it, at least widthDp by heightDp. */
    protected View placeholder(String word, int color, int widthDp, int heightDp) {
        float density = activity.getResources().getDisplayMetrics().density;
        TextView placeholder = new TextView(activity);
        placeholder.setText(word);
        placeholder.setTextColor(Color.WHITE);
        placeholder.setBackgroundColor(color);
        placeholder.setGravity(Gravity.CENTER);
        placeholder.setMinWidth((int) (widthDp * density));
        placeholder.setMinHeight((int) (heightDp * density));
        return placeholder;
    }

    public boolean isReady() {
        return ready;
    }

    public List<String> getAdLoadInfoList() {
        return adLoadInfos;
    }

    /**
     * Fixed here, as is getPreEcpm; a GroMore ad reports the network and eCPM of the ad it
     * actually served.
     */
    public int getAdNetworkPlatformId() {
        return 1;
    }

    public String getAdNetworkRitId() {
        return adUnitId;
    }

    public String getPreEcpm() {
        return "0";
    }

    public void destroy() {
        ready = false;
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        view = null;
    }
}
