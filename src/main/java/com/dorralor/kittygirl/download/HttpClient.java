/*
 * Holds one shared OkHttp client with 90-second connect and read timeouts, set once in a static
 * block. execute runs a request synchronously on the calling thread and returns its response.
 */
package com.dorralor.kittygirl.download;

import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

public class HttpClient {

    private static final OkHttpClient client = new OkHttpClient();

    static {
        client.setConnectTimeout(90, TimeUnit.SECONDS);
        client.setReadTimeout(90, TimeUnit.SECONDS);
    }

    public static Response execute(Request request) throws IOException {
        return client.newCall(request).execute();
    }
}
