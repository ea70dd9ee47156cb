/*
 * Ad listener that hides the start activity's adCardView when an ad fails to load. INVISIBLE keeps
 * the card's space in the layout, unlike GONE.
 */
package com.jalsavo.photo.editor.hairstyle;

import android.view.View;

import com.google.android.gms.ads.AdListener;

class BannerHideListener extends AdListener {
    final man_start_activity activity;

    BannerHideListener(man_start_activity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        activity.adCardView.setVisibility(View.INVISIBLE);
    }
}
