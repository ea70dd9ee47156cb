/*
 * Ad listener for the interstitial shown when a saved image is tapped in ImageListAdapter. It
 * shows the ad once loaded. After the ad closes or fails to load, it opens manSaveActivity_RQ with
 * that item's path. The current activity stays open underneath.
 */
package com.jalsavo.photo.editor.hairstyle;

import android.app.ProgressDialog;
import android.content.Intent;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;

class ImageAdCloseListener extends AdListener {

    final com.jalsavo.photo.editor.hairstyle.ImageListAdapter adapter;
    final ProgressDialog dialog;
    final InterstitialAd interstitialAd;
    /**
     * Position captured when the item was tapped. The path is looked up in adapter.paths only when
     * the ad callback fires.
     */
    final int position;

    ImageAdCloseListener(com.jalsavo.photo.editor.hairstyle.ImageListAdapter adapter, ProgressDialog dialog, InterstitialAd interstitialAd, int position) {
        this.adapter = adapter;
        this.dialog = dialog;
        this.interstitialAd = interstitialAd;
        this.position = position;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);
        // Dismisses the blocking dialog only if it is still showing.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // On failure it still navigates, so the user reaches the save screen without an ad.
        Intent intent = new Intent(adapter.activity, manSaveActivity_RQ.class);
        intent.putExtra("path", adapter.paths.get(position));
        adapter.activity.startActivity(intent);
    }

    @Override
    public void onAdLoaded() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // The dialog goes first so it does not cover the ad.
        interstitialAd.show();
    }

    @Override
    public void onAdClosed() {
        Intent intent = new Intent(adapter.activity, manSaveActivity_RQ.class);
        intent.putExtra("path", adapter.paths.get(position));
        adapter.activity.startActivity(intent);
    }
}
