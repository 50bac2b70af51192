package com.sybevio.shoppingguide.page.index.ddq.bean;

import com.dtk.lib_base.entity.goods.NormGoodsBean;

/**
 * A goods of a rush-buy round.
 */
public class DdqNewListBean extends NormGoodsBean {
}
