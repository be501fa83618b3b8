/*
 * Shares one OkHttpClient, built at class load, so calls reuse its connection pool.
 */
package cn.ellarex.http;

import okhttp3.OkHttpClient;

public class RetrofitUtils {

    private static final OkHttpClient okHttpClient = new OkHttpClient();

    public static OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }
}
