package com.sybevio.shoppingguide.page.detail.share;

import android.content.Context;

import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_net.api.NetApi;
import com.dtk.lib_net.params.ParamsUtil;

import io.a.f_2;

import java.util.HashMap;
import java.util.Map;

/**
 * Builds the request for share status; it adds no fields of its own, so only what wrapStringParams
 * supplies is sent.
 */
public class ShareStatusRepo {
    public f_2<BaseResult<String>> getStatus(Context context) {
        Map<String, String> map = new HashMap<>();
        // Passes the application context rather than the caller's, so any Context works as the
        // argument.
        f_2<BaseResult<String>> o = NetApi.INSTANCE.getShareStatus(ParamsUtil.wrapStringParams(map, context.getApplicationContext()))
                .b(io.a.i.a_2.b())
                .a(io.a.a.b.a_2.a());
        return o;
    }
}
