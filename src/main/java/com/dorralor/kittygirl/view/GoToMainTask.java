/*
 * Wraps LoginActivity.goToMain in a Runnable so it can be handed to anything that runs Runnables.
 */
package com.dorralor.kittygirl.view;

class GoToMainTask implements Runnable {

    final LoginActivity activity;

    GoToMainTask(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.goToMain();

    }
}
