package com.dorralor.kittygirl.api;

public interface ResultCallback<T> {
    void onSuccess(T result, int flag);

    void onFailure(Exception e, int flag);
}
