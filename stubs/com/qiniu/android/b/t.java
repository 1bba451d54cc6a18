// Stand-in for the Qiniu SDK's response info (named as the app calls it): the outcome of one upload.
package com.qiniu.android.b;

public final class t {
    /** Status code: 200 when the upload is stored, negative when it failed before that. */
    public final int a;
    public final String error;

    public t(int statusCode, String error) {
        this.a = statusCode;
        this.error = error;
    }

    @Override
    public String toString() {
        return "{status:" + a + ", error:" + error + "}";
    }
}
