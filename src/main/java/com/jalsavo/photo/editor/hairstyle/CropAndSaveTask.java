/*
 * Background task for the first crop screen. It shows a progress layout, then scales and saves the
 * cropped bitmap off the main thread. Back on the main thread it either opens manEditActivity_RQ
 * with the saved path or first shows an interstitial. The saved path travels through the screen's
 * picturePath field: this task writes it and EditAdCloseListener reads it later. The screen object
 * serves as the Context, starts the next activity and is finished.
 */
package com.jalsavo.photo.editor.hairstyle;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.jalsavo.photo.editor.hairstyle.library.manAppUtils_RQ;

import java.util.Objects;

class CropAndSaveTask extends AsyncTask<Void, Void, Void> {
    final man_first_CropFragment_RQ fragment;

    CropAndSaveTask(man_first_CropFragment_RQ fragment) {
        this.fragment = fragment;
    }

    @Override
    public Void doInBackground(Void... params) {
        // The bitmap is cropped first and then passed through BitmapScaler before saving.
        Bitmap b = BitmapScaler.getInstance(fragment.getApplicationContext()).scaleBitmap(fragment.cropImageView.getCroppedBitmap());
        // This is set on the background thread. AsyncTask makes the write visible to onPostExecute
        // on the main thread. A failed write leaves it null.
        fragment.picturePath = Objects.toString(man_first_CropFragment_RQ.saveBitmapToUri(fragment.getApplicationContext(), b), null);
        return null;
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        fragment.progressLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        fragment.progressLayout.setVisibility(View.GONE);
        // A failed save shows a toast and stays on this screen, with the progress layout already
        // hidden.
        if (fragment.picturePath == null) {
            Toast.makeText(fragment, R.string.save_failed, Toast.LENGTH_SHORT).show();
            return;
        }

        // shouldShowRatioAd decides whether this save goes through an interstitial before the
        // editor opens.
        if (manAppUtils_RQ.shouldShowRatioAd(fragment)) {
            // The dialog cannot be cancelled, so it blocks input while the ad loads.
            // EditAdCloseListener dismisses it when the ad loads or fails.
            ProgressDialog dialog = new ProgressDialog(fragment);
            dialog.setMessage(fragment.getResources().getString(R.string.ad_showing));
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();

            InterstitialAd interstitialAd = new InterstitialAd(fragment);
            // A sessionFlagA of 0 selects the interstitial_test unit id; any other value selects
            // APP_IN.
            if (manAppUtils_RQ.sessionFlagA == 0) {
                interstitialAd.setAdUnitId(fragment.getResources().getString(R.string.interstitial_test));
            } else {
                interstitialAd.setAdUnitId(fragment.getResources().getString(R.string.APP_IN));
            }

            // The listener is attached right after loadAd starts the asynchronous load. From then
            // on EditAdCloseListener shows the ad when it is ready and opens the editor after it
            // closes or fails.
            interstitialAd.loadAd(new AdRequest.Builder().build());

            // Set the ad listener
            interstitialAd.setAdListener(new EditAdCloseListener(this, dialog, interstitialAd));
        } else {
            // Without an ad, the editor opens directly, with the saved path under the picture
            // extra.
            Intent intent = new Intent(fragment, manEditActivity_RQ.class);
            intent.putExtra("picture", fragment.picturePath);
            fragment.startActivity(intent);
            Log.d("V1_Original : ", " : " + fragment.picturePath);
            // Finishing takes this screen off the back stack. The transition then uses slide_out
            // on exit and no enter animation.
            fragment.finish();
            fragment.overridePendingTransition(0, R.anim.slide_out);
        }
    }
}
