package com.dorralor.kittygirl.api;

import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;

import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

/**
 * Uploads pictures, files and bytes, each under a new key below the prefix the caller gives, and
 * builds the CDN URL they are served under. Callbacks run on the caller's thread.
 */
public class QiniuUploader {
    /** The setting naming the CDN address; only {@link #cdnUrl()} reads it. */
    public static final String CDN_PROPERTY = "kittygirl.cdn";

    private static QiniuUploader instance;

    private final UploadManager manager;

    /** The CDN address that keys are appended to, ending in "/". */
    public static String cdnUrl() {
        return System.getProperty(CDN_PROPERTY, "http://cdn.example/");
    }

    public static synchronized QiniuUploader getInstance() {
        if (instance == null) {
            instance = new QiniuUploader();
        }
        return instance;
    }

    private QiniuUploader() {
        URI cdn = URI.create(cdnUrl());
        // When the CDN address names this machine, the store serves its folder there itself.
        manager = new UploadManager(new File(System.getProperty("java.io.tmpdir"), "cdn"),
                "127.0.0.1".equals(cdn.getHost()) ? cdn.getPort() : 0);
    }

    /** The local store asks for no keys. */
    public void setKeys(String accessKey, String secretKey) {
    }

    private static String newKey(String prefix, String fileName) {
        int dot = fileName.lastIndexOf('.');
        return prefix + "/" + UUID.randomUUID() + (dot < 0 ? "" : fileName.substring(dot));
    }

    public void uploadFileWithOptions(File file, String prefix, UpCompletionHandler handler, UploadOptions options) {
        String key = newKey(prefix, file.getName());
        ResponseInfo info = manager.put(file, key, options);
        handler.complete(key, info, info.statusCode == 200 ? new JSONObject(Collections.singletonMap("key", key)) : null);
    }

    public void uploadFile(File file, String prefix, UploadCallback<ImageBean> callback) {
        String key = newKey(prefix, file.getName());
        ResponseInfo info = manager.put(file, key, new UploadOptions(null, null, true, callback::onProgress, null));
        if (info.statusCode == 200) {
            callback.onSuccess(new ImageBean(key, cdnUrl() + key));
        } else {
            callback.onFailure(new IOException(info.toString()));
        }
    }

    public void uploadPhotoPath(String path, String prefix, UploadCallback<ImageBean> callback) {
        uploadFile(new File(path), prefix, callback);
    }

    /** Uploads the photos one after another; the beans come in the order of the paths. */
    public void uploadPhotos(List<String> paths, String prefix, MultiUploadCallback callback) {
        List<ImageBean> beans = new ArrayList<>();
        for (String path : paths) {
            String key = newKey(prefix, new File(path).getName());
            ResponseInfo info = manager.put(new File(path), key, null);
            if (info.statusCode != 200) {
                callback.onFailure(new IOException(path + ": " + info));
                return;
            }
            beans.add(new ImageBean(key, cdnUrl() + key));
        }
        callback.onAllUploaded(beans);
    }

    /** On success the callback gets the URL the bytes are served under. */
    public void uploadBytes(byte[] data, String prefix, UploadCallback<String> callback) {
        String key = newKey(prefix, "");
        ResponseInfo info = manager.put(data, key, new UploadOptions(null, null, true, callback::onProgress, null));
        if (info.statusCode == 200) {
            callback.onSuccess(cdnUrl() + key);
        } else {
            callback.onFailure(new IOException(info.toString()));
        }
    }
}
