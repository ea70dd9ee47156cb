/*
 * Runnable for the sticker activity that loads its ad only if sessionFlagB equals 1 at the moment
 * it runs. Any other value skips the load.
 */
package com.jalsavo.photo.editor.hairstyle;

import com.jalsavo.photo.editor.hairstyle.library.manAppUtils_RQ;

class StickerDelayedRunnable implements Runnable {
    final man_sticjerActivity_RQ activity;

    StickerDelayedRunnable(man_sticjerActivity_RQ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (manAppUtils_RQ.sessionFlagB == 1) {
            activity.loadAd();
        }
    }
}
