package com.facebook.ads;

/**
 * Stand-in for the ad SDK's ad type (no ad service here).
 */
public interface Ad {
}
