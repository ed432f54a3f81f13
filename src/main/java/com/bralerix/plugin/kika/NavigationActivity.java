/*
 * Builds, in code and with no layout file, a two-column grid of the themes in recommend.json, and
 * hands taps to DefaultItemCallback.
 */
package com.bralerix.plugin.kika;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.bralerix.plugin.activities.BaseActivity;
import com.bralerix.plugin.managers.DataCenter;
import com.bralerix.plugin.models.RecommendData;
import com.bralerix.plugin.request.model.Item;
import com.bralerix.plugin.view.adapter.DefaultItemCallback;
import com.bralerix.plugin.view.adapter.RecommendAdapter;

import java.util.ArrayList;

/**
 * More themes: every theme of the data file; a tap opens its store page.
 */
public class NavigationActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RecyclerView themesRV = new RecyclerView(this);
        themesRV.setLayoutManager(new GridLayoutManager(this, 2));
        RecommendAdapter adapter = new RecommendAdapter();
        adapter.setItemCallback(new DefaultItemCallback());
        // Reads and parses the asset again on each call, here on the main thread; a read failure
        // yields null.
        RecommendData recommendData = DataCenter.getInstance().getRecommendData();
        // If the file or its themes list is missing, the adapter gets no items and the grid stays
        // empty.
        if (recommendData != null && recommendData.themes != null) {
            // The copy turns List<Theme> into List<Item>, which Java generics do not allow
            // directly even though Theme extends Item.
            adapter.setItems(new ArrayList<Item>(recommendData.themes));
        }
        themesRV.setAdapter(adapter);
        setContentView(themesRV);
    }
}
