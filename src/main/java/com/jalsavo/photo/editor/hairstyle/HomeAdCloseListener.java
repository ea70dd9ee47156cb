/*
 * Interstitial listener that sits between a tap on the home screen and the crop screen. A loaded
 * ad is shown at once, and the crop screen opens after the ad is closed or when it fails to load,
 * so navigation goes on either way.
 */
package com.jalsavo.photo.editor.hairstyle;

import android.app.ProgressDialog;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Opens the crop screen from onAdFailedToLoad or onAdClosed(); only onAdFailedToLoad and
 * onAdLoaded() dismiss the dialog.
 */
class HomeAdCloseListener extends AdListener {
    final manHomepageActivity_RQ activity;
    final ProgressDialog dialog;
    final InterstitialAd ad;

    HomeAdCloseListener(manHomepageActivity_RQ activity, ProgressDialog dialog, InterstitialAd ad) {
        this.activity = activity;
        this.dialog = dialog;
        this.ad = ad;
    }

    @Override
    public void onAdFailedToLoad(int i) {
        super.onAdFailedToLoad(i);
        if (dialog != null && dialog.isShowing())
            dialog.dismiss();

        activity.openCropScreen();
    }

    @Override
    public void onAdLoaded() {
        if (dialog != null && dialog.isShowing())
            dialog.dismiss();

        // Dismisses the dialog before calling ad.show().
        ad.show();
    }

    @Override
    public void onAdClosed() {
        // This leaves the dialog alone because onAdLoaded already dismissed it before the ad
        // appeared.
        activity.openCropScreen();

    }
}
