package com.sybevio.shoppingguide.model.db;

import java.io.Serializable;

/**
 * A hot search keyword; assign 1 marks the one shown in the search bars.
 */
public class Goods_Search_Hot_New implements Serializable {
    private String name;
    private int assign;

    public String getName() {
        return name;
    }

    public int getAssign() {
        return assign;
    }
}
