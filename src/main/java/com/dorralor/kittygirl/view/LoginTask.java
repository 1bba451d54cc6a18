package com.dorralor.kittygirl.view;

class LoginTask implements Runnable {

    final LoginActivity activity;

    LoginTask(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.goToMain();

    }
}
