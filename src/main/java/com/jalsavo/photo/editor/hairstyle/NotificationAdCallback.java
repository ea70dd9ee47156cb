/*
 * Video lifecycle callbacks for a native ad on manNotification_activity; only onVideoEnd is
 * overridden, and it just defers to the superclass.
 */
package com.jalsavo.photo.editor.hairstyle;

import com.google.android.gms.ads.VideoController;

class NotificationAdCallback extends VideoController.VideoLifecycleCallbacks {
    final manNotification_activity activity;

    NotificationAdCallback(manNotification_activity activity) {
        this.activity = activity;
    }

    @Override
    public void onVideoEnd() {
        super.onVideoEnd();

    }
}
