/*
 * Receives recommended themes; ThemePresenter passes its own fresh list copy, which the view may
 * keep.
 */
package com.bralerix.plugin.ui.view;

import com.bralerix.plugin.request.model.Item;

import java.util.List;

public interface RecommendItemsView {
  void onRecommendItemsLoaded(List<Item> recommendItems);
}
