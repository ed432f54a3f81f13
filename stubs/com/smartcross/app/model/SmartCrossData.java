package com.smartcross.app.model;

/**
 * Stand-in for the SmartCross SDK's promoted app (no promotion service here).
 */
public class SmartCrossData {
    public String title;
}
