/*
 * Hides the native ad card when the ad fails to load; INVISIBLE keeps the card's layout space, and
 * the error code is ignored.
 */
package com.jalsavo.photo.editor.hairstyle;

import android.view.View;

import androidx.cardview.widget.CardView;

import com.google.android.gms.ads.AdListener;

class NativeAdFailedListener extends AdListener {
    final manNotification_activity activity;
    final CardView cardView;

    NativeAdFailedListener(manNotification_activity activity, CardView cardView) {
        this.activity = activity;
        this.cardView = cardView;
    }

    @Override
    public void onAdFailedToLoad(int i) {
        cardView.setVisibility(View.INVISIBLE);
    }
}
