/* Stand-in for the GroMore ad SDK (not served by any registry): only what AdManager calls. */
package com.bytedance.msdk.api;

import android.widget.FrameLayout;

import java.util.HashMap;
import java.util.Map;

/** An ad request. The stand-in uses the ad count and the custom data; the rest is taken and ignored. */
public class AdSlot {
    private int adCount = 1;
    private Map<String, String> customData = new HashMap<>();

    public int getAdCount() {
        return adCount;
    }

    public Map<String, String> getCustomData() {
        return customData;
    }

    public static class Builder {
        private final AdSlot slot = new AdSlot();

        /**
         * These keep nothing; GroMore's builder puts each setting into the request it sends.
         */
        public Builder setAdStyleType(int type) { return this; }
        public Builder setBannerSize(int size) { return this; }
        public Builder setTTVideoOption(TTVideoOption option) { return this; }
        public Builder setImageAdSize(int width, int height) { return this; }
        public Builder setDownloadType(int type) { return this; }
        public Builder setSplashButtonType(int type) { return this; }
        public Builder setGdtNativeAdLogoParams(FrameLayout.LayoutParams params) { return this; }
        public Builder setUserID(String userId) { return this; }
        public Builder setOrientation(int orientation) { return this; }
        public Builder setMediaExtra(String extra) { return this; }

        public Builder setAdCount(int count) {
            slot.adCount = count;
            return this;
        }

        public Builder setCustomData(Map<String, String> data) {
            slot.customData = data;
            return this;
        }

        public AdSlot build() {
            return slot;
        }
    }
}
