// Stand-in for the Qiniu SDK's UploadOptions: what an upload reports progress to.
package com.qiniu.android.storage;

import com.qiniu.android.c.q;

import java.util.Map;

public final class UploadOptions {
    public interface CancellationSignal {
        boolean isCancelled();
    }

    final q progressHandler;

    public UploadOptions(Map<String, String> params, String mimeType, boolean checkCrc, q progressHandler,
                         CancellationSignal cancellationSignal) {
        this.progressHandler = progressHandler;
    }
}
