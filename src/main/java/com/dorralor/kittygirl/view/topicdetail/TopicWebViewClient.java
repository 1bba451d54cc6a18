package com.dorralor.kittygirl.view.topicdetail;

import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dorralor.kittygirl.api.image.ImageUrlBuilder;
import com.dorralor.kittygirl.helper.ImageDisplayUtils;

import fast.library.util.Logger;

/**
 * Client for the topic WebView. It keeps the holder so it can read contentWebView's current width.
 */
class TopicWebViewClient extends WebViewClient {
    final TopicDetailHolder owner;

    TopicWebViewClient(TopicDetailHolder topicdetailholder) {
        owner = topicdetailholder;
    }

    @Override
    public void onLoadResource(WebView webview, String s) {

        Logger.info("onLoadResource", (new StringBuilder()).append("url>>>>").append(s).toString());
        // Image requests are matched here and mapped to a URL sized to the WebView's current
        // width.
        if (ImageDisplayUtils.isImageFile(s)) {
            ImageUrlBuilder.buildUrl(s, owner.contentWebView.getWidth());
        }
    }

    @Override
    public void onPageFinished(WebView webview, String s) {
        super.onPageFinished(webview, s);
    }

    @Override
    public void onReceivedError(WebView webview, int i, String s, String s1) {
        // Load errors are only logged; the WebView keeps showing whatever it has loaded.
        Logger.info("onReceivedError", (new StringBuilder()).append("errorCode>>>>").append(i).append("   failingUrl>>").append(s1).append(">>>description>>>").append(s).toString());
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView webview, String s) {
        return super.shouldInterceptRequest(webview, s);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webview, String s) {
        Logger.info("shouldOverrideUrlLoading", (new StringBuilder()).append("url>>>>").append(s).toString());
        // Returning false keeps every link navigation inside this WebView instead of passing it to
        // another app.
        return false;
   }
}
