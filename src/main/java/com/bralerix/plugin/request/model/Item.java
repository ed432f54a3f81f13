/*
 * Gson fills these public fields by matching JSON key names, so renaming one breaks parsing.
 */
package com.bralerix.plugin.request.model;

/**
 * A recommended theme.
 */
public class Item {
    public String name;
    public String icon;
    public String packageName;
}
