// Stand-in for Umeng share's image media (not on Maven Central), under the name the app calls.
package com.umeng.socialize.media;

import android.content.Context;

public class f {
    public final String url;

    public f(Context context, String url) {
        this.url = url;
    }
}
