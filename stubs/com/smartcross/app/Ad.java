package com.smartcross.app;

/**
 * Stand-in for the SmartCross SDK's promoted app (no promotion service here).
 */
public class Ad {
    public String title;
}
