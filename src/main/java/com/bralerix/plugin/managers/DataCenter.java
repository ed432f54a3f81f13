/*
 * Reads the recommend.json asset and parses it with Gson on every call, with no cache. An I/O
 * failure returns null.
 */
package com.bralerix.plugin.managers;

import com.bralerix.plugin.manager.App;
import com.bralerix.plugin.models.RecommendData;
import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;

/**
 * Reads the recommended themes from the app's recommend.json asset.
 */
public class DataCenter {
    private static final DataCenter INSTANCE = new DataCenter();

    public static DataCenter getInstance() {
        return INSTANCE;
    }

    public RecommendData getRecommendData() {
        // The try-with-resources closes the stream even if parsing throws. App.getInstance() must
        // already be set by App.onCreate.
        try (Reader reader = new InputStreamReader(App.getInstance().getAssets().open("recommend.json"), "UTF-8")) {
            return new Gson().fromJson(reader, RecommendData.class);
        } catch (IOException e) {
            return null;
        }
    }
}
