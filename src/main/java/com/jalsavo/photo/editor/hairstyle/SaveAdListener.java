/*
 * Interstitial listener for the save flow. Once the ad is closed it shows the saved message and
 * starts manSaveActivity_RQ for the file, and nothing moves on until then.
 */
package com.jalsavo.photo.editor.hairstyle;

import android.content.Intent;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;

import java.io.File;

/**
 * After onAdClosed(), shows the saved message and opens the save screen for the written file.
 */
class SaveAdListener extends AdListener {
    final manEditActivity_RQ activity;
    final File file;

    SaveAdListener(manEditActivity_RQ activity, File file) {
        this.activity = activity;
        this.file = file;
    }

    @Override
    public void onAdClosed() {


        Toast.makeText(activity.getApplicationContext(), activity.getResources().getString(R.string.save_msg), Toast.LENGTH_SHORT).show();
        Intent intent = new Intent(activity, manSaveActivity_RQ.class);
        // Only the absolute path travels, as a string extra under "path".
        intent.putExtra("path", file.getAbsolutePath());
        activity.startActivity(intent);
    }

    @Override
    public void onAdOpened() {
        super.onAdOpened();
    }
}
