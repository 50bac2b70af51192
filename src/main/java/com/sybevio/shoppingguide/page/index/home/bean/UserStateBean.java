/*
 * Holds the user state; signed equal to 1 means signed today, and an unread count above 0 shows
 * the message dot.
 */
package com.sybevio.shoppingguide.page.index.home.bean;

/**
 * The logged-in user's sign state today and unread message count.
 */
public class UserStateBean {
    private int signed;
    private int unread;

    public int getSigned() {
        return signed;
    }

    public int getUnread() {
        return unread;
    }
}
