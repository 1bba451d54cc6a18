// Stand-in for the Qiniu SDK's UploadOptions: what an upload reports progress to.
package com.qiniu.android.storage;

import java.util.Map;

public final class UploadOptions {
    public interface CancellationSignal {
        boolean isCancelled();
    }

    final UpProgressHandler progressHandler;

    public UploadOptions(Map<String, String> params, String mimeType, boolean checkCrc, UpProgressHandler progressHandler,
                         CancellationSignal cancellationSignal) {
        this.progressHandler = progressHandler;
    }
}
