/*
 * Thin layer over the download package's HttpClient: getString builds a tagged GET and returns the
 * whole body as text.
 */
package com.dorralor.kittygirl.util;

import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

public class HttpClient {
    /** GETs the URL and returns the body as text; a non-2xx answer throws. */
    public static String getString(String url, Object tag) throws IOException {
        Response response = execute(new Request.Builder().url(url).tag(tag).build());
        // On failure the body is closed before throwing, so the connection is released; the
        // message names the URL and status, as in url: 404.
        if (!response.isSuccessful()) {
            response.body().close();
            throw new IOException(url + ": " + response.code());
        }
        // OkHttp's string() reads the whole body into memory and closes it.
        return response.body().string();
    }

    /**
     * Every request goes through the shared client in the download package.
     */
    public static Response execute(Request request) throws IOException {
        return com.dorralor.kittygirl.download.HttpClient.execute(request);
    }
}
