/*
 * Click handler in the editor that closes the text editor and then opens manTextActivity with
 * request code 2. The result comes back to the editor under that code.
 */
package com.jalsavo.photo.editor.hairstyle;

import android.content.Intent;
import android.view.View;

class OpenTextClickListener implements View.OnClickListener {
    final manEditActivity_RQ activity;

    OpenTextClickListener(manEditActivity_RQ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.dismissTextEditor();
        activity.startActivityForResult(new Intent(activity, manTextActivity.class), 2);
    }
}
