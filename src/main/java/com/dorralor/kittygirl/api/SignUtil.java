package com.dorralor.kittygirl.api;

import com.dorralor.kittygirl.helper.HashUtil;

import fast.library.util.AppUtil;
import fast.library.util.Logger;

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
        return HashUtil.hash(text.toString());
    }

    /** Hands a signed push on to the push host. */
    static void sendPush(Map<String, Object> params) {
        Logger.info("SignUtil", "push " + params);
        com.igexin.sdk.PushHost.send(AppUtil.getContext(), params);
    }
}
