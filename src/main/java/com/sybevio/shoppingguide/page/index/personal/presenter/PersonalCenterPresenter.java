/*
 * Contract: init wires the views once, refresh fills the user part, and refreshExtra fills the
 * configured parts.
 */
package com.sybevio.shoppingguide.page.index.personal.presenter;

public interface PersonalCenterPresenter {
    void init();

    void refresh();

    void refreshExtra();
}
