package com.aspsine.swipetoloadlayout;

/**
 * STAND-IN for the SwipeToLoadLayout library's refresh listener (not the library itself).
 */
public interface OnRefreshListener {
    void onRefresh();
}
