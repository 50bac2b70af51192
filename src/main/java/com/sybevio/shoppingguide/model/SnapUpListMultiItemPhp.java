/*
 * Wraps either a whole ranking reply or a single goods, so one list adapter can mix both kinds of
 * row; which field is set follows the type given at construction.
 */
package com.sybevio.shoppingguide.model;

import com.dtk.lib_base.entity.SnapUpListItemEntityPhp;
import com.dtk.lib_base.entity.goods.NormGoodsBean;

/**
 * A snap-up list item: type 1 is the top block (ranks 1 to 3), type 2 one ranked row.
 */
public class SnapUpListMultiItemPhp {
    public static final int TYPE_TOP = 1;
    public static final int TYPE_ROW = 2;
    /**
     * Fixed at construction; the setters do not check it, so a TYPE_ROW item that is given
     * rankTopSnap still reports type 2.
     */
    private final int itemType;
    private SnapUpListItemEntityPhp rankTopSnap;
    private NormGoodsBean rankListSnap;

    public SnapUpListMultiItemPhp(int itemType) {
        this.itemType = itemType;
    }

    public int getItemType() {
        return itemType;
    }

    public SnapUpListItemEntityPhp getRankTopSnap() {
        return rankTopSnap;
    }

    public void setRankTopSnap(SnapUpListItemEntityPhp rankTopSnap) {
        this.rankTopSnap = rankTopSnap;
    }

    public NormGoodsBean getRankListSnap() {
        return rankListSnap;
    }

    public void setRankListSnap(NormGoodsBean rankListSnap) {
        this.rankListSnap = rankListSnap;
    }
}
