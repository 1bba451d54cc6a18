// Stand-in for the Qiniu SDK's ResponseInfo: the outcome of one upload.
package com.qiniu.android.http;

public final class ResponseInfo {
    /** Status code: 200 when the upload is stored, negative when it failed before that. */
    public final int statusCode;
    public final String error;

    public ResponseInfo(int statusCode, String error) {
        this.statusCode = statusCode;
        this.error = error;
    }

    @Override
    public String toString() {
        return "{status:" + statusCode + ", error:" + error + "}";
    }
}
