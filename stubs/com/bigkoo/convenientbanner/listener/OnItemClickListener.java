package com.bigkoo.convenientbanner.listener;

/**
 * STAND-IN for the ConvenientBanner library's item click listener (not the library itself).
 */
public interface OnItemClickListener {
    void onItemClick(int position);
}
