/*
 * Takes one asynchronous outcome together with a status code; 200 means success.
 */
package com.dorralor.kittygirl.api;

public interface ResultCallback<T> {
    void onSuccess(T result, int code);

    void onFailure(Exception e, int code);
}
