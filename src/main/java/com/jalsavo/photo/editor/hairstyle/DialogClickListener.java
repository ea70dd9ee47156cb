/*
 * Dialog click listener holding the text activity; onClick returns at once and reads neither the
 * dialog nor the clicked index.
 */
package com.jalsavo.photo.editor.hairstyle;

import android.content.DialogInterface;

class DialogClickListener implements DialogInterface.OnClickListener {
    final manTextActivity activity;

    DialogClickListener(manTextActivity manTextActivity) {
        activity = manTextActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        return;
    }
}
