package com.dorralor.kittygirl.api;

import java.util.List;

/**
 * Told once when every picture of a batch is uploaded, with their beans in the order of the paths.
 */
public abstract class MultiUploadCallback {
    public void onFailure(Exception e) {
    }

    protected abstract void onAllUploaded(List<ImageBean> beans);
}
