/*
 * Video lifecycle callbacks for manSaveActivity_RQ; onVideoEnd only defers to the superclass.
 */
package com.jalsavo.photo.editor.hairstyle;

import com.google.android.gms.ads.VideoController;

class SaveAdCallback extends VideoController.VideoLifecycleCallbacks {
    final manSaveActivity_RQ activity;

    SaveAdCallback(manSaveActivity_RQ activity) {
        this.activity = activity;
    }

    @Override
    public void onVideoEnd() {
        super.onVideoEnd();
    }
}
