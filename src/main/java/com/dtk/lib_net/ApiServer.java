/*
 * Builds Retrofit services that all share one OkHttp client, Gson for bodies and RxJava 2
 * Observables for calls. The client's interceptor can change each request's target just before it
 * is sent.
 */
package com.dtk.lib_net;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit services. The base URLs stay as the code writes them; the one setting
 * {@link #SERVER_PROPERTY} (for example http://127.0.0.1:8080), read here only, sends every
 * request to that server instead.
 */
public class ApiServer {
    public static final String SERVER_PROPERTY = "shoppingguide.server";

    /**
     * One client for every service, so the interceptor applies everywhere; the property is read on
     * each request, so a change takes effect on the next call.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .addInterceptor(chain -> chain.proceed(redirect(chain.request())))
            .build();

    public static <T> T create(String baseUrl, Class<T> service) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(CLIENT)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(service);
    }

    private static Request redirect(Request request) throws IOException {
        String server = System.getProperty(SERVER_PROPERTY);
        if (server == null || server.isEmpty()) {
            return request;
        }
        // parse gives null for anything that is not an http or https URL, such as a bare host; the
        // IOException then reaches the subscriber's onError like any failed call.
        HttpUrl target = HttpUrl.parse(server);
        if (target == null) {
            throw new IOException("bad " + SERVER_PROPERTY + ": " + server);
        }
        // Only the scheme, host and port change: a request for /share/history?x=1 keeps that path
        // and query, and a target without a port uses its scheme's default.
        HttpUrl url = request.url().newBuilder()
                .scheme(target.scheme()).host(target.host()).port(target.port()).build();
        return request.newBuilder().url(url).build();
    }
}
