package com.dorralor.kittygirl.api;

/**
 * Keys of the push service that pushMessage signs its requests with: app id, app key, master secret.
 * None is configured here, so pushes are signed with empty keys.
 */
class ApiKeys {
    static String appId = "";
    static String appKey = "";
    static String masterSecret = "";
}
