/* Stand-in for the GroMore ad SDK (not served by any registry): only what AdManager calls. */
package com.bytedance.msdk.api;

/** Options for one ad network; the stand-in takes and ignores them. */
public class GDTExtraOption {
    public static class Builder {
        public Builder setGDTAutoPlayMuted(boolean muted) { return this; }
        public Builder setGDTDetailPageMuted(boolean muted) { return this; }
        public Builder setGDTEnableDetailPage(boolean enable) { return this; }
        public Builder setGDTEnableUserControl(boolean enable) { return this; }
        public Builder setGDTMaxVideoDuration(int seconds) { return this; }
        public Builder setGDTMinVideoDuration(int seconds) { return this; }
        public Builder setAutoPlayPolicy(int policy) { return this; }
        public Builder setDownAPPConfirmPolicy(int policy) { return this; }
        public Builder setBrowserType(int type) { return this; }

        public GDTExtraOption build() {
            // Returns an empty option whatever was set; GroMore's builder carries these settings
            // to GDT ads.
            return new GDTExtraOption();
        }
    }
}
