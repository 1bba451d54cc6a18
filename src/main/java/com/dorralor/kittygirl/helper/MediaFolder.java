/*
 * Groups media items under a folder path, taking a display name from the last path segment and
 * tracking a selection flag; the count is the current size of the public items list.
 */
package com.dorralor.kittygirl.helper;

import java.util.ArrayList;
import java.util.List;

public class MediaFolder {
    public List<MediaItem> items = new ArrayList<>();
    private String path;
    private String name;

    private boolean selected;

    /**
     * E.g. "/sdcard/DCIM" gives the name "DCIM"; a path with no slash, or only a leading one,
     * keeps the whole path; a null path leaves the name null because the exception is caught.
     */
    public MediaFolder(String path) {
        try {
            this.path = path;
            int pos = this.path.lastIndexOf("/");
            if (pos > 0) {
                this.name = this.path.substring(pos + 1);
            } else {
                this.name = path;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isSelected() {
        return selected;
    }

    public String getName() {
        return name;
    }

    public int getCount() {
        return items.size();
    }
}
