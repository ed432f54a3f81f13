/*
 * Binds a list of items to a grid whose cells each show one item's icon and name in a
 * SingleThemeView. A tap on that view goes to the callback together with the item at the tapped
 * position. setItems replaces the whole list and redraws every cell. The callback may be set at
 * any time, and taps are dropped while it is null.
 */
package com.bralerix.plugin.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bralerix.plugin.R;
import com.bralerix.plugin.kika.widget.SingleThemeView;
import com.bralerix.plugin.request.model.Item;

import java.util.ArrayList;
import java.util.List;

/**
 * A grid of items, each with its icon and name; a tap goes to the item callback.
 */
public class RecommendAdapter extends RecyclerView.Adapter<RecommendAdapter.ViewHolder> {
  /**
   * Starts empty, so getItemCount is zero before setItems. setItems keeps the caller's list by
   * reference rather than a copy, and passing null would make getItemCount throw.
   */
  private List<Item> items = new ArrayList<>();
  private ItemCallback itemCallback;

  public void setItems(List<Item> items) {
    this.items = items;
    notifyDataSetChanged();
  }

  public void setItemCallback(ItemCallback itemCallback) {
    this.itemCallback = itemCallback;
  }

  @Override public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return new ViewHolder(
        LayoutInflater.from(parent.getContext()).inflate(R.layout.recommend_theme, parent, false));
  }

  @Override public void onBindViewHolder(ViewHolder holder, int position) {
    Item item = items.get(position);
    holder.themeView.setImage(item.icon);
    holder.themeView.setTitle(item.name);
  }

  @Override public int getItemCount() {
    return items.size();
  }

  class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    final SingleThemeView themeView;

    ViewHolder(View itemView) {
      super(itemView);
      themeView = itemView.findViewById(R.id.iv_recommend);
      themeView.setOnClickListener(this);
    }

    @Override public void onClick(View v) {
      if (itemCallback != null) {
        // The item is looked up at tap time rather than cached at bind. A holder reused for
        // another position therefore reports the item it shows now.
        itemCallback.onItemClick(v, items.get(getAdapterPosition()));
      }
    }
  }
}
