/*
 * Video lifecycle callback that holds the start activity; its onVideoEnd only calls the default
 * implementation.
 */
package com.jalsavo.photo.editor.hairstyle;

import com.google.android.gms.ads.VideoController;

class StartAdListener extends VideoController.VideoLifecycleCallbacks {
    final man_start_activity activity;

    StartAdListener(man_start_activity activity) {
        this.activity = activity;
    }

    @Override
    public void onVideoEnd() {
        super.onVideoEnd();
    }
}
