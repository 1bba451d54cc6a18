/*
 * A WebViewClient for the diary detail screen that mostly logs. Resource loads, load errors and
 * link navigations are written to the log, while request interception and page finish fall through
 * to the default WebViewClient behaviour.
 */
package com.dorralor.kittygirl.view;

import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import fast.library.util.Logger;

class DiaryDetailWebClient extends WebViewClient {
    final DiaryDetailActivity activity;

    DiaryDetailWebClient(DiaryDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadResource(WebView view, String url) {

        Logger.info("onLoadResource", "url>>>>" + url);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);


    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        // Only logs the code, URL and description; nothing is shown to the user or retried.
        Logger.info("onReceivedError", "errorCode>>>>" + errorCode + "   failingUrl>>" + failingUrl + ">>>description>>>" + description);

    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {

        return super.shouldInterceptRequest(view, url);

    }


    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {

        Logger.info("shouldOverrideUrlLoading", "url>>>>" + url);
        // Returning false lets this WebView load every link itself rather than handing it to
        // another app, so navigation stays inside the detail screen.
        return false;
    }
}
