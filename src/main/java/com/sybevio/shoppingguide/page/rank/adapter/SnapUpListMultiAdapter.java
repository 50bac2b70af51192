/*
 * Binds the snap-up ranking list, where each data item is either a top block of up to three goods
 * or one ranked row, and the item's own type picks its layout. Both kinds go through bindGoods,
 * which fills a slot's rank, title, price and picture and stores the goods as the slot's tag. A
 * tap on the load-more end view calls the reload listener set from outside.
 */
package com.sybevio.shoppingguide.page.rank.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dataoke.shoppingguide.app410367.R;
import com.dtk.lib_base.entity.goods.NormGoodsBean;
import com.dtk.lib_view.imageview.ImageLoadHelper;
import com.sybevio.shoppingguide.model.SnapUpListMultiItemPhp;

import java.util.List;

/**
 * 疯抢榜列表：前三名一块，之后每名一行；列表末尾的提示点一下重新加载
 */
public class SnapUpListMultiAdapter extends BaseQuickAdapter<SnapUpListMultiItemPhp, BaseViewHolder> {

    public interface OnReloadListener {
        void onReload();
    }

    /**
     * Slot views of the top block in rank order, so index 0 holds rank 1.
     */
    private static final int[] TOP_SLOTS = {R.id.relative_rank_1_base, R.id.relative_rank_2_base, R.id.relative_rank_3_base};
    private OnReloadListener reloadListener;

    public SnapUpListMultiAdapter(List<SnapUpListMultiItemPhp> data, int pageId) {
        super(data);
        addItemType(SnapUpListMultiItemPhp.TYPE_TOP, R.layout.item_snap_up_top);
        addItemType(SnapUpListMultiItemPhp.TYPE_ROW, R.layout.item_snap_up_row);
    }

    public void setOnReloadListener(OnReloadListener listener) {
        reloadListener = listener;
    }

    @Override
    protected void onLoadMoreEndClick() {
        // Without a listener the tap does nothing.
        if (reloadListener != null) {
            reloadListener.onReload();
        }
    }

    @Override
    protected int getDefItemViewType(int position) {
        // Each item reports its own type, which picks one of the two layouts registered in the
        // constructor.
        return getData().get(position).getItemType();
    }

    @Override
    protected void convert(BaseViewHolder helper, SnapUpListMultiItemPhp item) {
        if (item.getItemType() == SnapUpListMultiItemPhp.TYPE_TOP) {
            List<NormGoodsBean> tops = item.getRankTopSnap().getData();
            for (int i = 0; i < TOP_SLOTS.length; i++) {
                View slot = helper.getView(TOP_SLOTS[i]);
                // Slots past the number of goods become INVISIBLE, not GONE, so the block keeps
                // its shape. With two goods, slot 3 is hidden and gets no click listener.
                slot.setVisibility(i < tops.size() ? View.VISIBLE : View.INVISIBLE);
                if (i < tops.size()) {
                    bindGoods(slot, tops.get(i), i + 1);
                    helper.addOnClickListener(TOP_SLOTS[i]);
                }
            }
        } else {
            // The rank assumes the top block with ranks 1 to 3 sits at position 0, so the row at
            // adapter position 1 shows rank 4 and position 2 shows rank 5.
            bindGoods(helper.getView(R.id.linear_snap_up_item_base), item.getRankListSnap(), helper.getAdapterPosition() + 3);
            helper.addOnClickListener(R.id.linear_snap_up_item_base);
        }
    }

    private void bindGoods(View slot, NormGoodsBean goods, int rank) {
        // The tag lets click handlers and ExposureTracker find the goods behind a slot.
        slot.setTag(goods);
        ((android.widget.TextView) slot.findViewById(R.id.tv_snap_up_rank)).setText(String.valueOf(rank));
        ((android.widget.TextView) slot.findViewById(R.id.tv_goods_title)).setText(goods.getTitle());
        ((android.widget.TextView) slot.findViewById(R.id.tv_goods_price)).setText("¥" + goods.getPrice());
        ImageView image = slot.findViewById(R.id.img_goods_pic);
        // The picture is cleared first so a recycled slot never shows the previous goods' picture
        // while the new one loads.
        image.setImageDrawable(null);
        ImageLoadHelper.loadImageWithRadius(goods.getImage(), image, 5F);
    }
}
