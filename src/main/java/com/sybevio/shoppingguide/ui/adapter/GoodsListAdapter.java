/*
 * Shows goods as cards with picture, title and price. setData replaces the adapter's own copy of
 * the goods and redraws everything. onBindViewHolder reads that copy by position, and Holder looks
 * up the three views once per inflated card.
 */
package com.sybevio.shoppingguide.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app410367.R;
import com.dtk.lib_base.entity.goods.NormGoodsBean;
import com.dtk.lib_view.imageview.ImageLoadHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Goods cards (picture, title, price) of the tab lists.
 */
public class GoodsListAdapter extends RecyclerView.Adapter<GoodsListAdapter.Holder> {
    /**
     * The adapter keeps its own list, so later changes to the list passed to setData do not reach
     * it.
     */
    private final List<NormGoodsBean> goods = new ArrayList<>();

    public void setData(List<NormGoodsBean> data) {
        goods.clear();
        // A null list empties the adapter.
        if (data != null) {
            goods.addAll(data);
        }
        // The whole list is redrawn, and no item-level change is reported.
        notifyDataSetChanged();
    }

    public List<NormGoodsBean> getData() {
        // Returns the live internal list. Changing it without a notify call leaves the screen out
        // of step with the data.
        return goods;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_goods, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        NormGoodsBean bean = goods.get(position);
        holder.title.setText(bean.getTitle());
        holder.price.setText("¥" + bean.getPrice());
        // Cleared first so a recycled card never keeps the previous goods' picture, which matters
        // most when the new goods has no image.
        holder.image.setImageDrawable(null);
        if (bean.getImage() != null) {
            ImageLoadHelper.loadImageWithRadius(bean.getImage(), holder.image, 5.0F);
        }
    }

    @Override
    public int getItemCount() {
        return goods.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView title;
        final TextView price;

        Holder(View itemView) {
            super(itemView);
            // Views are found once here and reused on every bind.
            image = itemView.findViewById(R.id.img_goods_pic);
            title = itemView.findViewById(R.id.tv_goods_title);
            price = itemView.findViewById(R.id.tv_goods_price);
        }
    }
}
