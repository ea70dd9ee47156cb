package com.jalsavo.photo.editor.hairstyle;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

/**
 * onAdClosed() starts a new interstitial load with a default request; onAdOpened() only defers to
 * the parent.
 */
class EditAdReloadListener extends AdListener {
    final manEditActivity_RQ activity;

    EditAdReloadListener(manEditActivity_RQ activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        activity.interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    @Override
    public void onAdOpened() {
        super.onAdOpened();
    }
}
