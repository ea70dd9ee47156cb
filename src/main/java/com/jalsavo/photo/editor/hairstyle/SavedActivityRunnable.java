/*
 * Runnable whose run calls loadAd on the held manSavedActivity, so the call can be posted and run
 * later.
 */
package com.jalsavo.photo.editor.hairstyle;

class SavedActivityRunnable implements Runnable {
    final manSavedActivity activity;

    SavedActivityRunnable(manSavedActivity manSavedActivity) {
        activity = manSavedActivity;
    }

    @Override
    public void run() {
        activity.loadAd();
    }
}
