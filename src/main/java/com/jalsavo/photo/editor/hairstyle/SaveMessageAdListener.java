package com.jalsavo.photo.editor.hairstyle;

import android.widget.Toast;

import com.google.android.gms.ads.AdListener;

/**
 * Ad listener that shows the save message toast from onAdClosed(). onAdOpened() only defers to the
 * superclass.
 */
class SaveMessageAdListener extends AdListener {
    final manMoreEditActivity_RQ activity;

    SaveMessageAdListener(manMoreEditActivity_RQ activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        Toast.makeText(activity.getApplicationContext(),activity.getResources().getString(R.string.save_msg), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onAdOpened() {
        super.onAdOpened();
    }
}
