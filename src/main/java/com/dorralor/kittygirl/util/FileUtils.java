package com.dorralor.kittygirl.util;

import com.dorralor.kittygirl.helper.HashUtil;

import java.io.File;

import fast.library.util.AppUtil;

public class FileUtils {
    /** The file in the app's cache directory that the given URL is kept in. */
    public static String getCachePath(String url) {
        return new File(com.dorralor.kittygirl.helper.FileUtils.getCacheDirectory(AppUtil.getContext()),
                HashUtil.hash(url)).getPath();
    }
}
