/*
 * Receives swipe themes; ThemePresenter passes a separate fresh copy, so changing it leaves the
 * recommend list untouched.
 */
package com.bralerix.plugin.ui.view;

import com.bralerix.plugin.request.model.Item;

import java.util.List;

public interface SwipeItemsView {
  void onSwipeItemsLoaded(List<Item> recommendItems);
}
