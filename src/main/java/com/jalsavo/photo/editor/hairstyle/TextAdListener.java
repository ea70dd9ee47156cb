/*
 * Ad listener for the text activity. When the ad closes, it finishes the activity with RESULT_OK
 * and puts the activity's getTextPath value in the "text_path" extra. onAdOpened only defers to
 * the base class.
 */
package com.jalsavo.photo.editor.hairstyle;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.ads.AdListener;

class TextAdListener extends AdListener {
    final manTextActivity activity;

    TextAdListener(manTextActivity manTextActivity) {
        super();
        activity = manTextActivity;
    }

    @Override
    public void onAdClosed() {
        Intent resultIntent = new Intent();
        resultIntent.putExtra("text_path", activity.getTextPath());
        activity.setResult(Activity.RESULT_OK, resultIntent);
        activity.finish();
    }

    @Override
    public void onAdOpened() {
        super.onAdOpened();
    }}
