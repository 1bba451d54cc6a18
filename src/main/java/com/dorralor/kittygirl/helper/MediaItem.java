package com.dorralor.kittygirl.helper;

/**
 * One media entry: its path plus the timestamp given at construction.
 */
public class MediaItem {

    public long timestamp;
    public String path;

    public MediaItem(long timestamp, String path) {
        this.timestamp = timestamp;
        this.path = path;
    }

}
