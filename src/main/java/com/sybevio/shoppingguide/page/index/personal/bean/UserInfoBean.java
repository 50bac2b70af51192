/*
 * Holds the user-info response for the personal centre. The presenter treats signed equal to 1 as
 * already signed and then shows sign_days instead of the sign-in entry. points is shown as a plain
 * number, and each estimate is prefixed with "¥".
 */
package com.sybevio.shoppingguide.page.index.personal.bean;

/**
 * The logged-in user as the personal centre shows it; estimates are texts in yuan.
 */
public class UserInfoBean {
    private String nickname;
    private String avatar;
    private int signed;
    private int sign_days;
    private int points;
    private String estimate_this_month;
    private String estimate_last_month;

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getSigned() {
        return signed;
    }

    public int getSign_days() {
        return sign_days;
    }

    public int getPoints() {
        return points;
    }

    public String getEstimate_this_month() {
        return estimate_this_month;
    }

    public String getEstimate_last_month() {
        return estimate_last_month;
    }
}
