/*
 * Player states: idle, playing and paused, followed by five distinct error values.
 */
package com.dorralor.kittygirl.helper;

public enum PlayerState {
    IDLE_STATE,

    PLAYING_STATE,

    PLAYING_PAUSED_STATE,

    STORAGE_ACCESS_ERROR, // sdcard读取错误

    INTERNAL_ERROR, // 内部错误

    IN_CALL_RECORD_ERROR, // 通话中，无法录音

    DOWNLOAD_ERROR, // 下载的音频文件访问错误

    PATH_ERROR // 路径错误
}
