/*
 * Callback that receives the public send and look flags together whenever either one changes.
 */
package com.dorralor.kittygirl.helper;

public interface DiaryMoreCallback {
    void onSendLookChanged(boolean sendable, boolean lookable);
}
