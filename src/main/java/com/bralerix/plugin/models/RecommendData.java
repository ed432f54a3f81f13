package com.bralerix.plugin.models;

import java.util.List;

/**
 * The contents of the recommend.json asset.
 */
public class RecommendData {
    public List<Theme> themes;
}
