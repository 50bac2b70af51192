/*
 * Holds the 9.9 tab's index response: navs fill the four-column entry grid, and each tab becomes
 * one goods page.
 */
package com.sybevio.shoppingguide.page.index.nine.bean;

import java.util.List;

/**
 * The 9.9 tab: its navigation entries and its goods tabs, each naming a goods tag.
 */
public class NineIndexBean {
    private List<Entry> navs;
    private List<Entry> tabs;

    public List<Entry> getNavs() {
        return navs;
    }

    public List<Entry> getTabs() {
        return tabs;
    }

    public static class Entry {
        private String title;
        /**
         * The key that is passed on: a page's tag for NineGoodsPageFragment, or the "intent_tag"
         * extra for the gather screen.
         */
        private String tag;
        private String image;

        public String getTitle() {
            return title;
        }

        public String getTag() {
            return tag;
        }

        public String getImage() {
            return image;
        }
    }
}
