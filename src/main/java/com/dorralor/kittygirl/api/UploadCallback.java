/*
 * Takes one upload's result, with progress reported per key along the way.
 */
package com.dorralor.kittygirl.api;

public interface UploadCallback<T> {
    void onSuccess(T result);

    void onFailure(Exception e);

    void onProgress(String key, double percent);
}
