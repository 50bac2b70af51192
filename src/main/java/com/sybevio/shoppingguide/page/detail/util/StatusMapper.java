/*
 * Converts order statuses between display labels and status codes. toStatusCode maps five exact
 * labels to codes, and toDisplayText maps those codes back to display text; isOrder only changes
 * the text for HAS_LOSE_EFFICACY. Null, empty or unmatched input returns each method's initial
 * value.
 */
package com.sybevio.shoppingguide.page.detail.util;

import android.text.TextUtils;

/**
 * 订单状态工具类
 */
public class StatusMapper {

    public static String toStatusCode(String displayText) {
        String code = "";
        // Returning early matters, because a switch on a null String would throw
        // NullPointerException.
        if (TextUtils.isEmpty(displayText))
            return code;
        // Matching is exact, so extra whitespace or any other label keeps the initial code.
        switch (displayText) {
            case "已结算":
                code = "HAS_ACCOUNT";
                break;
            case "已到账":
                code = "HAS_ARRIVE";
                break;
            case "已付款":
                code = "HAS_PAID";
                break;
            case "已失效":
                code = "HAS_LOSE_EFFICACY";
                break;
            case "全部状态":
                code = "ALL";
                break;

        }
        return code;
    }

    public static String toDisplayText(String code, boolean isOrder) {
        String txt = "";
        if (TextUtils.isEmpty(code))
            return txt;
        switch (code) {
            case "ALL"://全部
                txt = "";
                break;
            case "HAS_ACCOUNT"://已结算
                txt = "";
                break;
            case "HAS_LOSE_EFFICACY"://已失效
                // Order views get "--" for this code.
                txt = isOrder ? "--" : "";
                break;
            case "HAS_PAID"://已付款
                txt = "";
                break;
            case "HAS_ARRIVE"://已到账
                txt = "";
                break;
        }
        return txt;
    }
}
