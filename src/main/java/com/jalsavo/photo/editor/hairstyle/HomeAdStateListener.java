package com.jalsavo.photo.editor.hairstyle;

import com.google.android.gms.ads.VideoController;

/**
 * onVideoEnd() only defers to the parent; it adds no behaviour.
 */
class HomeAdStateListener extends VideoController.VideoLifecycleCallbacks {
    final manHomepageActivity_RQ activity;

    HomeAdStateListener(manHomepageActivity_RQ activity) {
        this.activity = activity;
    }

    @Override
    public void onVideoEnd() {
        super.onVideoEnd();
    }
}
