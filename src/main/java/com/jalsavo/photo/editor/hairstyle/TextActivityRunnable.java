/*
 * Runnable whose run calls loadAd on the held manTextActivity, so the call can be posted and run
 * later.
 */
package com.jalsavo.photo.editor.hairstyle;

class TextActivityRunnable implements Runnable {
    final manTextActivity activity;

    TextActivityRunnable(manTextActivity manTextActivity) {
        activity = manTextActivity;
    }

    @Override
    public void run() {
        activity.loadAd();
    }
}
