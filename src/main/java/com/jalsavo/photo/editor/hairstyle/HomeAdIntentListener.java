/*
 * Interstitial listener that holds back a picked-image result until an ad has run. A loaded ad is
 * shown at once, and the intent captured at construction is passed on after the ad closes or fails
 * to load.
 */
package com.jalsavo.photo.editor.hairstyle;

import android.app.ProgressDialog;
import android.content.Intent;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Hands the stored picked-image intent to handlePickedImage from onAdFailedToLoad or onAdClosed();
 * only onAdFailedToLoad and onAdLoaded() dismiss the dialog.
 */
class HomeAdIntentListener extends AdListener {
    final manHomepageActivity_RQ activity;
    final ProgressDialog dialog;
    final InterstitialAd ad;
    final Intent intent;

    HomeAdIntentListener(manHomepageActivity_RQ activity, ProgressDialog dialog, InterstitialAd ad, Intent intent) {
        this.activity = activity;
        this.dialog = dialog;
        this.ad = ad;
        this.intent = intent;
    }

    @Override
    public void onAdFailedToLoad(int i) {
        super.onAdFailedToLoad(i);
        if (dialog != null && dialog.isShowing())
            dialog.dismiss();

        activity.handlePickedImage(intent);
    }

    @Override
    public void onAdLoaded() {
        if (dialog != null && dialog.isShowing())
            dialog.dismiss();

        // Without this call the intent would be delivered only on failure, since onAdClosed needs
        // a shown ad.
        ad.show();
    }

    @Override
    public void onAdClosed() {
        activity.handlePickedImage(intent);

    }
}
