package com.jalsavo.photo.editor.hairstyle;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

/**
 * a() starts a new interstitial load with a default request; e() only defers to the parent.
 */
class EditAdLoadListener extends AdListener {
    final manEditActivity_RQ activity;

    EditAdLoadListener(manEditActivity_RQ activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
        activity.interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    @Override
    public void e() {
        super.e();
    }
}
