package com.aspsine.swipetoloadlayout;

/**
 * STAND-IN for the SwipeToLoadLayout library's load-more listener (not the library itself).
 */
public interface OnLoadMoreListener {
    void onLoadMore();
}
