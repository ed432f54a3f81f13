package com.facebook.ads;

/**
 * Stand-in for the ad SDK's error (no ad service here).
 */
public class AdError {
}
