/*
 * Posted on the service's handler, it runs one remaining-storage check only while a recorder
 * exists and monitoring is on.
 */
package com.dorralor.kittygirl.services;

/**
 * 用于监听500ms检测一次输出当前可存储总时间
 */
class RemainingTimeRunnable implements Runnable {
    final RecorderService service;

    RemainingTimeRunnable(RecorderService service){
        this.service = service;
    }

    @Override
    public void run() {
        if (RecorderService.recorder!=null && service.remainTimeMonitoring) {

            service.checkRemainTime();
        }
    }
}
