/*
 * Process-wide static holder, so its value is lost when the process dies and starts again at "-1".
 */
package com.sybevio.shoppingguide.config.state;

/**
 * Which main tab is shown: its index as text, "-1" while the home tab's views are gone.
 */
public class MainPageState {
    private static String state = "-1";

    public static String getState() {
        return state;
    }

    public static void setState(String state) {
        MainPageState.state = state;
    }
}
