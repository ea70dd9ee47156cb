package com.jalsavo.photo.editor.hairstyle.library;

import android.app.Activity;

final class OpenMarketCallback implements ActionCallback {

    /**
     * An activity needed for the intent
     */
    final Activity activity;

    /**
     * The main constructor
     */
    OpenMarketCallback(Activity activity) {
        // Keeps the activity that launches the store intent when the button is clicked.
        this.activity = activity;
    }

    @Override
    public void onAction() {
        manAppUtils_RQ.openAppInMarket(activity);
    }
}
