/*
 * Gson-filled data of one snap-up ranking request. It is also what a top-block
 * SnapUpListMultiItemPhp carries, and its setters let it be built or changed in code.
 */
package com.dtk.lib_base.entity;

import com.dtk.lib_base.entity.goods.NormGoodsBean;

import java.util.List;

/**
 * One snap-up category's ranking: its banner, deadline and server time, and the goods in rank
 * order.
 */
public class SnapUpListItemEntityPhp {
    private String banner;
    /**
     * Both times are raw longs taken from the reply; nothing here converts their unit or compares
     * them with the device clock.
     */
    private long deadline;
    private long server_time;
    private List<NormGoodsBean> data;

    public String getBanner() {
        return banner;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    public long getDeadline() {
        return deadline;
    }

    public void setDeadline(long deadline) {
        this.deadline = deadline;
    }

    public long getServer_time() {
        return server_time;
    }

    public void setServer_time(long server_time) {
        this.server_time = server_time;
    }

    public List<NormGoodsBean> getData() {
        return data;
    }

    public void setData(List<NormGoodsBean> data) {
        this.data = data;
    }
}
