// Stand-in for Umeng share's UMusic (not on Maven Central).
package com.umeng.socialize.media;

public class UMusic {
    public final String url;
    public String title;
    public UMImage thumb;

    public UMusic(String url) {
        this.url = url;
    }

    /** The title. */
    public void setTitle(String title) {
        this.title = title;
    }

    /** The thumbnail. */
    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }
}
