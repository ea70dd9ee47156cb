package com.jalsavo.photo.editor.hairstyle;

import android.app.ProgressDialog;

import com.google.android.gms.ads.b_2;
import com.google.android.gms.ads.i;

/**
 * Opens the crop screen from a(int) or a(); only a(int) and d() dismiss the dialog.
 */
class HomeAdCloseListener extends b_2 {
    final manHomepageActivity_RQ activity;
    final ProgressDialog dialog;
    final i ad;

    HomeAdCloseListener(manHomepageActivity_RQ activity, ProgressDialog dialog, i ad) {
        this.activity = activity;
        this.dialog = dialog;
        this.ad = ad;
    }

    @Override
    public void a(int i) {
        super.a(i);
        // The dialog may be null, so it is checked before use.
        if (dialog != null && dialog.isShowing())
            dialog.dismiss();

        activity.openCropScreen();
    }

    @Override
    public void d() {
        if (dialog != null && dialog.isShowing())
            dialog.dismiss();

        // Dismisses the dialog before calling ad.c().
        ad.c();
    }

    @Override
    public void a() {
        activity.openCropScreen();

    }
}
