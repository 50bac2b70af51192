/*
 * Gson-filled data of the share statistics request; the snake_case field names must match the JSON
 * keys.
 */
package com.dtk.lib_base.entity;

/**
 * Counts of the user's shares, and of those that led to an order.
 */
public class ShareGoodsStatitasRespionse {
    private int share_num;
    private int order_num;

    public int getShare_num() {
        return share_num;
    }

    public int getOrder_num() {
        return order_num;
    }
}
