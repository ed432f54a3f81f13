/*
 * An ItemCallback that opens the store page for the tapped item's packageName, using the tapped
 * view's context.
 */
package com.bralerix.plugin.view.adapter;

import android.view.View;

import com.bralerix.plugin.request.model.Item;
import com.bralerix.plugin.utils.AppUtils;

/**
 * Opens the tapped item's store page.
 */
public class DefaultItemCallback implements ItemCallback {
  /**
   * The package comes from recommend.json, so an item without that key passes null.
   */
  @Override public void onItemClick(View view, Item item) {
    AppUtils.gotoGooglePlay(view.getContext(), item.packageName);
  }
}
