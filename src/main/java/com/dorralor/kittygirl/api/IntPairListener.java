package com.dorralor.kittygirl.api;

public interface IntPairListener {
    void onResult(int i1,int i2);
}
