package com.xinmei.adsdk.nativeads;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Koala ad SDK's native ad (no ad service here): a blank ad, empty texts and no
 * images.
 */
public class NativeAd {
    private final String mStrategyName;

    public NativeAd(String strategyName) {
        mStrategyName = strategyName;
    }

    public String getTitle() {
        return "";
    }

    public String getDescription() {
        return "";
    }

    public String getCallToAction() {
        return "";
    }

    public String getIcon() {
        return null;
    }

    public Map<String, Object> getCreatives() {
        return new HashMap<>();
    }

    public String getStrategyName() {
        return mStrategyName;
    }
}
