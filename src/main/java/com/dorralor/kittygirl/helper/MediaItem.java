package com.dorralor.kittygirl.helper;

/**
 * One media entry: its path plus the MediaStore image id given at construction.
 */
public class MediaItem {

    public long id;
    public String path;

    public MediaItem(long id, String path) {
        this.id = id;
        this.path = path;
    }

}
