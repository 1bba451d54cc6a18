package com.dorralor.kittygirl.services;

/**
 * Crawls the forum's stream from its first page.
 */
class ServiceStartTask implements Runnable {
    private final MMService service;

    ServiceStartTask(MMService service) {
        this.service = service;
    }

    @Override
    public void run() {
        service.fetchStream(null);
    }
}
