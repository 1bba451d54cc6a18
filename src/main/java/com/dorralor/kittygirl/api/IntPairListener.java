/*
 * Receives a result made of two int values in a single call.
 */
package com.dorralor.kittygirl.api;

public interface IntPairListener {
    void onResult(int first,int second);
}
