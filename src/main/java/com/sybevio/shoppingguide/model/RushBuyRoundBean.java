/*
 * Gson-filled entry of the list that ApiClient's getDdqRounds returns. It is Serializable so a
 * round can be handed on in a Bundle, and the snake_case names must match the JSON keys.
 */
package com.sybevio.shoppingguide.model;

import java.io.Serializable;

/**
 * A rush-buy round: its key, the time shown on its tab, its state text and whether it is the
 * current one.
 */
public class RushBuyRoundBean implements Serializable {
    private String round;
    private String round_show;
    private String status_text;
    private int is_current;

    public String getRound() {
        return round;
    }

    public String getRound_show() {
        return round_show;
    }

    public String getStatus_text() {
        return status_text;
    }

    public int getIs_current() {
        return is_current;
    }
}
