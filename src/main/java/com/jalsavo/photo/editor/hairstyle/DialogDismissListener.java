/*
 * Click handler that closes the dialog it was given at construction. A null dialog makes the click
 * do nothing, and any exception from dismiss is swallowed, so the click never throws.
 */
package com.jalsavo.photo.editor.hairstyle;

import android.app.Dialog;
import android.view.View;

class DialogDismissListener implements View.OnClickListener {
    final manTextActivity activity;
    final Dialog oldDialog;

    DialogDismissListener(manTextActivity manTextActivity, Dialog dialog) {
        activity = manTextActivity;
        oldDialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (oldDialog != null) {
            try {
                oldDialog.dismiss();
            } catch (Exception e) {
            }

        }
    }
}
