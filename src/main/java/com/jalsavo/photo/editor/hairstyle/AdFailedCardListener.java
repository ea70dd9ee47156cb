/*
 * Ad listener for the home screen's card: when loading fails the card becomes INVISIBLE, so it
 * keeps its layout space and nearby views do not move; the stored activity is never read.
 */
package com.jalsavo.photo.editor.hairstyle;

import android.view.View;

import androidx.cardview.widget.CardView;

import com.google.android.gms.ads.AdListener;

/**
 * onAdFailedToLoad hides the card and ignores its argument.
 */
class AdFailedCardListener extends AdListener {
    final manHomepageActivity_RQ activity;
    final CardView container;

    AdFailedCardListener(manHomepageActivity_RQ activity, CardView container) {
        this.activity = activity;
        this.container = container;
    }

    @Override
    public void onAdFailedToLoad(int i) {
        container.setVisibility(View.INVISIBLE);
    }
}
