/* Stand-in for the GroMore ad SDK (not served by any registry): only what AdManager calls. */
package com.bytedance.msdk.api.nativeAd;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.msdk.api.StandInAd;
import com.bytedance.msdk.api.TTDislikeCallback;

/**
 * A native express ad: render() makes its placeholder view and answers onRenderSuccess, then
 * onAdShow. A click on the view is the user's dislike: the dislike callback's first reason.
 */
public class TTNativeAd extends StandInAd {
    private TTDislikeCallback dislikeCallback;
    private TTNativeExpressAdListener listener;

    TTNativeAd(Activity activity, String adUnitId) {
        super(activity, adUnitId);
    }

    /**
     * This stub always returns true; in the SDK the answer depends on whether the served ad offers
     * a dislike option.
     */
    public boolean hasDislike() {
        return true;
    }

    /**
     * This stub ignores the activity; the SDK uses it to show its dislike dialog.
     */
    public void setDislikeCallback(Activity activity, TTDislikeCallback callback) {
        this.dislikeCallback = callback;
    }

    public void setTTNativeAdListener(TTNativeExpressAdListener listener) {
        this.listener = listener;
    }

    /** The stand-in's ad is a picture, so it has no video events. */
    public void setTTVideoListener(TTVideoListener listener) {
    }

    public void render() {
        mainHandler.post(() -> {
            view = placeholder("Native ad  X", Color.rgb(76, 175, 80), 300, 150);
            view.setOnClickListener(v -> {
                if (dislikeCallback != null) {
                    dislikeCallback.onShow();
                    dislikeCallback.onSelected(0, "not interested");
                }
            });
            listener.onRenderSuccess(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            listener.onAdShow();
        });
    }

    public View getExpressView() {
        return view;
    }
}
