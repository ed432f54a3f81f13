package com.bralerix.plugin.manager;

/**
 * Keeps the last Wi-Fi and mobile data states that the network switches were given.
 */
public class NetworkSwitchManager {
    private static final NetworkSwitchManager INSTANCE = new NetworkSwitchManager();
    private boolean mWifiEnabled;
    private boolean mMobileDataEnabled;

    public static NetworkSwitchManager getInstance() {
        return INSTANCE;
    }

    public void setWifiEnabled(boolean enabled) {
        mWifiEnabled = enabled;
    }

    public void setMobileDataEnabled(boolean enabled) {
        mMobileDataEnabled = enabled;
    }

    public boolean isWifiEnabled() {
        return mWifiEnabled;
    }

    public boolean isMobileDataEnabled() {
        return mMobileDataEnabled;
    }
}
