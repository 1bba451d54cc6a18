package com.dorralor.kittygirl.api;

/**
 * One uploaded picture: its key in the store and the URL it is served under.
 */
public class ImageBean {
    public String key;
    public String url;

    public ImageBean(String key, String url) {
        this.key = key;
        this.url = url;
    }
}
