/*
 * Ad listener bound to the save activity; when an ad fails to load it ignores the error code and
 * changes nothing.
 */
package com.jalsavo.photo.editor.hairstyle;

import com.google.android.gms.ads.AdListener;

/**
 * Keeps the activity it was built for, but the failure callback below never reads it.
 */
class AdFailedListener extends AdListener {
    final manSaveActivity_RQ activity;
    AdFailedListener(manSaveActivity_RQ manSaveActivity_rq){
        super();
        activity = manSaveActivity_rq;
    }

    @Override
    public void onAdFailedToLoad(int i) {
    }
}
