package com.jalsavo.photo.editor.hairstyle;

import com.google.android.gms.ads.b_2;
import com.google.android.gms.ads.d_2;

/**
 * a() starts a new interstitial load with a default request; e() only defers to the parent.
 */
class EditAdLoadListener extends b_2 {
    final manEditActivity_RQ activity;

    EditAdLoadListener(manEditActivity_RQ activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
        activity.interstitialAd.a(new d_2.a_2().a());
    }

    @Override
    public void e() {
        super.e();
    }
}
