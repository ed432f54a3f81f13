package com.bralerix.plugin.ui.presenter;

import com.bralerix.plugin.managers.DataCenter;
import com.bralerix.plugin.models.RecommendData;
import com.bralerix.plugin.request.model.Item;
import com.bralerix.plugin.ui.view.RecommendItemsView;
import com.bralerix.plugin.ui.view.SwipeItemsView;

import java.util.ArrayList;

/**
 * Hands the recommended themes of the app's data file to both views, each its own list.
 */
public class ThemePresenter {

  public ThemePresenter(SwipeItemsView swipeView, RecommendItemsView recommendView) {
    RecommendData data = DataCenter.getInstance().getRecommendData();
    if (data != null && data.themes != null) {
      recommendView.onRecommendItemsLoaded(new ArrayList<Item>(data.themes));
      swipeView.onSwipeItemsLoaded(new ArrayList<Item>(data.themes));
    }
  }

  /**
   * The views get their lists at once, so nothing is left to release.
   */
  public void destroy() {
  }
}
