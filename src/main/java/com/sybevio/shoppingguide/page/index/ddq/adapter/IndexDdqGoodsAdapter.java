/*
 * Feeds a RecyclerView with one rush-buy round's goods, each bound into the goods item layout with
 * its title, price and a rounded picture. setData replaces the whole list and refreshes the view.
 * While the list is empty, the adapter reports a single row of the empty type, inflated as the
 * empty placeholder holder and left unbound.
 */
package com.sybevio.shoppingguide.page.index.ddq.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app410367.R;
import com.dtk.lib_view.imageview.ImageLoadHelper;
import com.sybevio.shoppingguide.page.index.ddq.adapter.vh.ModulesEmptyVH;
import com.sybevio.shoppingguide.page.index.ddq.bean.DdqNewListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * A round's goods; a round without goods gets the one empty placeholder item.
 */
public class IndexDdqGoodsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View types picked by getItemViewType: with no goods every position is the empty type,
     * otherwise every position is a goods row.
     */
    private static final int TYPE_EMPTY = 0;
    private static final int TYPE_GOODS = 1;
    private final Activity activity;
    /**
     * The adapter's own list; setData clears and refills it, so a caller's list is never kept.
     */
    private final List<DdqNewListBean> goods = new ArrayList<>();

    public IndexDdqGoodsAdapter(Activity activity) {
        this.activity = activity;
    }

    public void setData(List<DdqNewListBean> data) {
        goods.clear();
        // A null list leaves the adapter empty, which shows the placeholder row.
        if (data != null) {
            goods.addAll(data);
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the adapter's own list, so a caller can test emptiness right after setData.
     */
    public List<DdqNewListBean> getData() {
        return goods;
    }

    @Override
    public int getItemViewType(int position) {
        return goods.isEmpty() ? TYPE_EMPTY : TYPE_GOODS;
    }

    @Override
    public int getItemCount() {
        // Example: zero goods give a count of 1 (the placeholder), three goods give 3.
        return goods.isEmpty() ? 1 : goods.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_EMPTY) {
            return new ModulesEmptyVH(inflater.inflate(R.layout.layout_modules_empty, parent, false), activity);
        }
        // ViewHolder is abstract, so goods rows use an empty anonymous subclass and look up their
        // views on every bind.
        return new RecyclerView.ViewHolder(inflater.inflate(R.layout.item_goods, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The placeholder row has no data to bind.
        if (holder instanceof ModulesEmptyVH) {
            return;
        }
        View item = holder.itemView;
        // The position maps straight into goods; the price shows as "¥" followed by the price, so
        // a price of 9.9 shows as ¥9.9.
        DdqNewListBean bean = goods.get(position);
        ((TextView) item.findViewById(R.id.tv_goods_title)).setText(bean.getTitle());
        ((TextView) item.findViewById(R.id.tv_goods_price)).setText("¥" + bean.getPrice());
        ImageView image = item.findViewById(R.id.img_goods_pic);
        // Clears the recycled view's old picture first, so a reused row does not show another
        // goods' image while the new one loads.
        image.setImageDrawable(null);
        ImageLoadHelper.loadImageWithRadius(bean.getImage(), image, 5.0F);
    }
}
