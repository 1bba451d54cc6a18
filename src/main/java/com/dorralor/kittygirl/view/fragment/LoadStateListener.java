package com.dorralor.kittygirl.view.fragment;

/**
 * 加载状态的监听器
 */
public interface LoadStateListener {
    /**
     * 正在加载中
     */
    void onLoading();

    /**
     * 加载完成
     */
    void onLoaded();
}
