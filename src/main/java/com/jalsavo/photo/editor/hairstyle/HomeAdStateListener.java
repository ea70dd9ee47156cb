package com.jalsavo.photo.editor.hairstyle;

import com.google.android.gms.ads.VideoController;

/**
 * a() only defers to the parent; it adds no behaviour.
 */
class HomeAdStateListener extends VideoController.VideoLifecycleCallbacks {
    final manHomepageActivity_RQ activity;

    HomeAdStateListener(manHomepageActivity_RQ activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
        super.a();
    }
}
