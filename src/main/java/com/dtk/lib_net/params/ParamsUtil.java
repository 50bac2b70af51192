/*
 * Both methods return a new HashMap and leave the caller's map untouched; the Object variant
 * reuses the String one, so the common keys are defined in one place.
 */
package com.dtk.lib_net.params;

import android.content.Context;

import com.sybevio.shoppingguide.util.common.LoginUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Adds the common parameters to a request's own: the logged-in user, when there is one.
 */
public class ParamsUtil {

    public static Map<String, String> wrapStringParams(Map<String, String> params, Context context) {
        // params must be non-null, since the copy constructor reads it.
        Map<String, String> wrapped = new HashMap<>(params);
        if (LoginUtil.isLogin(context)) {
            // Added after the copy, so it replaces any user_id the caller put in.
            wrapped.put("user_id", LoginUtil.getUserId(context));
        }
        return wrapped;
    }

    public static Map<String, Object> wrapObjectParams(Map<String, Object> params, Context context) {
        Map<String, Object> wrapped = new HashMap<>(params);
        // The common keys are added after the caller's, so they replace same-named keys in params.
        wrapped.putAll(wrapStringParams(new HashMap<>(), context));
        return wrapped;
    }
}
