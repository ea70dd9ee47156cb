package com.jalsavo.photo.editor.hairstyle;

/**
 * Calls loadBannerAds on the given activity when run.
 */
class ActivityRefreshRunnable implements Runnable {
    final manMoreEditActivity_RQ activity;

    ActivityRefreshRunnable(manMoreEditActivity_RQ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.loadBannerAds();
    }
}
