package com.jalsavo.photo.editor.hairstyle;

import android.app.ProgressDialog;
import android.content.Intent;

import com.google.android.gms.ads.b_2;
import com.google.android.gms.ads.i;

/**
 * Hands the stored picked-image intent to handlePickedImage from a(int) or a(); only a(int) and
 * d() dismiss the dialog.
 */
class HomeAdIntentListener extends b_2 {
    final manHomepageActivity_RQ activity;
    final ProgressDialog dialog;
    final i ad;
    final Intent intent;

    HomeAdIntentListener(manHomepageActivity_RQ activity, ProgressDialog dialog, i ad, Intent intent) {
        this.activity = activity;
        this.dialog = dialog;
        this.ad = ad;
        this.intent = intent;
    }

    @Override
    public void a(int i) {
        super.a(i);
        // The dialog may be null, so it is checked before use.
        if (dialog != null && dialog.isShowing())
            dialog.dismiss();

        activity.handlePickedImage(intent);
    }

    @Override
    public void d() {
        if (dialog != null && dialog.isShowing())
            dialog.dismiss();

        ad.c();
    }

    @Override
    public void a() {
        activity.handlePickedImage(intent);

    }
}
