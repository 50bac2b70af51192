/*
 * Keeps the login state as one user-id string in a private preferences file, read and written
 * through the application context.
 */
package com.sybevio.shoppingguide.util.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

/**
 * The logged-in user, kept in shared preferences by the login screen.
 */
public class LoginUtil {
    private static final String PREFS = "login";
    private static final String KEY_USER_ID = "user_id";

    public static boolean isLogin(Context context) {
        // An empty id counts as logged out, so setUserId with "" logs the user out.
        return !TextUtils.isEmpty(getUserId(context));
    }

    public static String getUserId(Context context) {
        return prefs(context).getString(KEY_USER_ID, "");
    }

    public static void setUserId(Context context, String userId) {
        // apply writes to disk in the background, while later reads in this process already see
        // the new id.
        prefs(context).edit().putString(KEY_USER_ID, userId).apply();
    }

    private static SharedPreferences prefs(Context context) {
        // The application context is used, so no activity is held by the preferences.
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
