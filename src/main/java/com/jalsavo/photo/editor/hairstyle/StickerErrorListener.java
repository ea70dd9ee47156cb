package com.jalsavo.photo.editor.hairstyle;

import android.app.ProgressDialog;
import android.widget.Toast;

import b.a.a.p;
import b.a.a.u;

/**
 * Any request error dismisses the dialog and closes the sticker screen; there is no retry.
 */
class StickerErrorListener implements p.a_2 {
    final man_sticjerActivity_RQ activity;
    final ProgressDialog dialog;

    StickerErrorListener(man_sticjerActivity_RQ activity, ProgressDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void a(u error) {

        if (dialog.isShowing()) {
            dialog.dismiss();
        }

        Toast.makeText(activity.getApplicationContext(), "Try again! Make sure internet conenction/ wifi is active", Toast.LENGTH_LONG).show();
        activity.finish();

    }
}
