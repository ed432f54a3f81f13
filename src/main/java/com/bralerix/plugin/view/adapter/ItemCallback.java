package com.bralerix.plugin.view.adapter;

import android.view.View;

import com.bralerix.plugin.request.model.Item;

/**
 * Told when an item of the list is tapped.
 */
public interface ItemCallback {
  void onItemClick(View view, Item item);
}
