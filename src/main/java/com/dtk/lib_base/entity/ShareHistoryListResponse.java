/*
 * Gson-filled page of the share history request: the rows of one page plus a total that paging can
 * compare against.
 */
package com.dtk.lib_base.entity;

import java.util.List;

/**
 * One page of the user's share history; total counts all rows that match the filter.
 */
public class ShareHistoryListResponse {
    private int total;
    /**
     * Null when the reply has no list key, because Gson leaves missing fields unset.
     */
    private List<ShareRecord> list;

    public int getTotal() {
        return total;
    }

    public List<ShareRecord> getList() {
        return list;
    }

    /**
     * One share row; every field is held as a String, including status and date.
     */
    public static class ShareRecord {
        private String id;
        private String goodsid;
        private String status;
        private String date;

        public String getId() {
            return id;
        }

        public String getGoodsid() {
            return goodsid;
        }

        public String getStatus() {
            return status;
        }

        public String getDate() {
            return date;
        }
    }
}
