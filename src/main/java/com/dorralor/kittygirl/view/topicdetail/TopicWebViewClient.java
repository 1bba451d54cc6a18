/*
 * Watches the WebView that shows the topic body. It logs each resource load, each URL change and
 * any load error, and for image resources it builds a URL sized to the WebView's current width.
 */
package com.dorralor.kittygirl.view.topicdetail;

import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dorralor.kittygirl.api.image.ImageUrlBuilder;
import com.dorralor.kittygirl.helper.ImageDisplayUtils;

import fast.library.util.Logger;

class TopicWebViewClient extends WebViewClient {
    final TopicDetailHolder owner;

    TopicWebViewClient(TopicDetailHolder owner) {
        this.owner = owner;
    }

    /**
     * The width is read at load time and is 0 until the WebView has been laid out.
     */
    @Override
    public void onLoadResource(WebView view, String url) {

        Logger.info("onLoadResource", "url>>>>" + url);
        if (ImageDisplayUtils.isImageFile(url)) {
            ImageUrlBuilder.buildUrl(url, owner.contentWebView.getWidth());
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
    }

    /**
     * Errors are only logged; the page keeps whatever the WebView shows for them.
     */
    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        Logger.info("onReceivedError", "errorCode>>>>" + errorCode + "   failingUrl>>" + failingUrl + ">>>description>>>" + description);
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        return super.shouldInterceptRequest(view, url);
    }

    /**
     * Returning false lets the WebView load every navigated URL itself, inside this screen.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Logger.info("shouldOverrideUrlLoading", "url>>>>" + url);
        return false;
   }
}
