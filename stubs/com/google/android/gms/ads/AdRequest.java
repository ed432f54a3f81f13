package com.google.android.gms.ads;

/**
 * Stand-in for the ad SDK's request (no ad service here): carries nothing.
 */
public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
