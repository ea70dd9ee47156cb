/*
 * Runnable that, when run, asks the editor activity to load its banner ad; posting it through a
 * Handler defers that load.
 */
package com.jalsavo.photo.editor.hairstyle;

class EditDelayedRunnable implements Runnable {
    final manEditActivity_RQ activity;

    EditDelayedRunnable(manEditActivity_RQ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.loadBannerAd();
    }
}
