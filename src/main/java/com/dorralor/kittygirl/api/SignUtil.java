package com.dorralor.kittygirl.api;

import fast.library.util.AppUtil;
import fast.library.util.Logger;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Map;
import java.util.TreeMap;

/**
 * Signs push requests and hands them on.
 */
class SignUtil {

    /** MD5 hex of the parameters as key=value in key order, followed by the secret. */
    static String sign(String secret, Map<String, Object> params) {
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, Object> e : new TreeMap<>(params).entrySet()) {
            text.append(e.getKey()).append('=').append(e.getValue());
        }
        text.append(secret);
        try {
            StringBuilder out = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.toString().getBytes(StandardCharsets.UTF_8))) {
                out.append(String.format("%02x", b));
            }
            return out.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Hands a signed push on to the push host. */
    static void signAsync(Map<String, Object> params) {
        Logger.info("SignUtil", "push " + params);
        com.igexin.sdk.PushHost.send(AppUtil.getContext(), params);
    }
}
