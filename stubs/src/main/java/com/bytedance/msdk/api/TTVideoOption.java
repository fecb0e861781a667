/* Stand-in for the GroMore ad SDK (not served by any registry): only what AdManager calls. */
package com.bytedance.msdk.api;

/** Video playing options; the stand-in plays no video and ignores them. */
public class TTVideoOption {
    public static class Builder {
        public Builder setMuted(boolean muted) { return this; }
        public Builder setAdmobAppVolume(float volume) { return this; }
        public Builder setGDTExtraOption(GDTExtraOption option) { return this; }

        public TTVideoOption build() {
            return new TTVideoOption();
        }
    }
}
