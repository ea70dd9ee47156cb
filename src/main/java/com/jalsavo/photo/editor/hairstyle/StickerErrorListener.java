/*
 * Volley error handler for the sticker list request. Any network or server error dismisses the
 * progress dialog if it is still showing, shows a long toast asking the user to retry, and closes
 * the sticker screen.
 */
package com.jalsavo.photo.editor.hairstyle;

import android.app.ProgressDialog;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class StickerErrorListener implements Response.ErrorListener {
    final man_sticjerActivity_RQ activity;
    final ProgressDialog dialog;

    StickerErrorListener(man_sticjerActivity_RQ activity, ProgressDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onErrorResponse(VolleyError error) {

        if (dialog.isShowing()) {
            dialog.dismiss();
        }

        Toast.makeText(activity.getApplicationContext(), "Try again! Make sure internet conenction/ wifi is active", Toast.LENGTH_LONG).show();
        activity.finish();

    }
}
