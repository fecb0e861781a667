/* Stand-in for the GroMore ad SDK (not served by any registry): only what AdManager calls. */
package com.bytedance.msdk.api.reward;

import java.util.Map;

/** A verified reward: its name, amount and the custom data of the network that served it. */
public class RewardItem {
    private final String rewardName;
    private final float amount;
    private final Map<String, Object> customData;

    public RewardItem(String rewardName, float amount, Map<String, Object> customData) {
        this.rewardName = rewardName;
        this.amount = amount;
        this.customData = customData;
    }

    public String getRewardName() {
        return rewardName;
    }

    public float getAmount() {
        return amount;
    }

    public Map<String, Object> getCustomData() {
        return customData;
    }
}
