/*
 * Ad listener for the interstitial that CropAndSaveTask loads. It shows the ad once loaded. If the
 * ad fails to load or is closed, it opens manEditActivity_RQ with the saved picture path and
 * finishes the crop screen. The progress dialog is dismissed on both load and failure.
 */
package com.jalsavo.photo.editor.hairstyle;

import android.app.ProgressDialog;
import android.content.Intent;
import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;

class EditAdCloseListener extends AdListener {
    final CropAndSaveTask task;
    final ProgressDialog dialog;
    /**
     * Kept so that onAdLoaded shows the same instance the task started loading.
     */
    final InterstitialAd interstitialAd;

    EditAdCloseListener(CropAndSaveTask task, ProgressDialog dialog, InterstitialAd interstitialAd) {
        this.task = task;
        this.dialog = dialog;
        this.interstitialAd = interstitialAd;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);
        // The null and showing checks skip the dismiss when the dialog is already gone.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }

        // Same navigation as the task's no-ad branch; it reads the picturePath that doInBackground
        // wrote.
        Intent intent = new Intent(task.fragment, manEditActivity_RQ.class);
        intent.putExtra("picture", task.fragment.picturePath);
        task.fragment.startActivity(intent);
        Log.d("V1_Original : ", " : " + task.fragment.picturePath);
        task.fragment.finish();
        task.fragment.overridePendingTransition(0, R.anim.slide_out);
    }

    @Override
    public void onAdLoaded() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // The dialog is dismissed first so it does not stay on screen over the ad.
        interstitialAd.show();
    }

    @Override
    public void onAdClosed() {
        // Closing the ad leads to the editor just as a failed load does, so the user reaches the
        // editor on both paths.
        Intent intent = new Intent(task.fragment, manEditActivity_RQ.class);
        intent.putExtra("picture", task.fragment.picturePath);
        task.fragment.startActivity(intent);
        Log.d("V1_Original : ", " : " + task.fragment.picturePath);
        task.fragment.finish();
        task.fragment.overridePendingTransition(0, R.anim.slide_out);
    }
}
