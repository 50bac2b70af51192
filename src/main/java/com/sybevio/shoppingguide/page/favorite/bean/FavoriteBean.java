/*
 * Adds a status flag to the shared goods bean. Any value other than 1, including an absent one
 * read as 0, counts as valid.
 */
package com.sybevio.shoppingguide.page.favorite.bean;

import com.dtk.lib_base.entity.goods.NormGoodsBean;

/**
 * A favourite goods; invalid 1 when the goods can no longer be bought.
 */
public class FavoriteBean extends NormGoodsBean {
    private int invalid;

    public boolean isInvalid() {
        return invalid == 1;
    }
}
