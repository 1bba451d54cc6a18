package com.dorralor.kittygirl.view;

import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dorralor.kittygirl.api.image.ImageUrlBuilder;
import com.dorralor.kittygirl.helper.ImageDisplayUtils;
import fast.library.util.Logger;

class TodoTopicWebViewClient extends WebViewClient {
    final TodoTopicDetailActivity activity;

    TodoTopicWebViewClient(TodoTopicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadResource(WebView view, String url) {
        Logger.info("onLoadResource", "url>>>>" + url);
        if (ImageDisplayUtils.isImageFile(url)) {
            // The width is the content WebView's current width in pixels, as getWidth gives it.
            ImageUrlBuilder.buildUrl(url, activity.contentWebView.getWidth());
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode,
                                String description, String failingUrl) {
        Logger.info("onReceivedError", "errorCode>>>>" + errorCode + "   failingUrl>>" + failingUrl + ">>>description>>>" + description);
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(final WebView view, String url) {
        return super.shouldInterceptRequest(view, url);
    }

    @Override
    public boolean shouldOverrideUrlLoading(final WebView view, String url) {
        Logger.info("shouldOverrideUrlLoading", "url>>>>" + url);
        // Returning false lets the WebView load the link itself instead of handing it to another
        // app.
        return false;
    }
}
