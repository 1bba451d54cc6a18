// Stand-in for Umeng share's music media (not on Maven Central), under the names the app calls.
package com.umeng.socialize.media;

public class x {
    public final String url;
    public String title;
    public f thumb;

    public x(String url) {
        this.url = url;
    }

    /** The title. */
    public void a(String title) {
        this.title = title;
    }

    /** The thumbnail. */
    public void a(f thumb) {
        this.thumb = thumb;
    }
}
