/*
 * Runnable that, when run, asks the first crop screen to load its banner ad; posting it through a
 * Handler defers that load.
 */
package com.jalsavo.photo.editor.hairstyle;

class DelayedCropRunnable implements Runnable {
    final man_first_CropFragment_RQ fragment;
    DelayedCropRunnable(man_first_CropFragment_RQ fragment) {
        this.fragment = fragment;
    }
    @Override
    public void run() {
        fragment.loadBannerAd();
    }
}
