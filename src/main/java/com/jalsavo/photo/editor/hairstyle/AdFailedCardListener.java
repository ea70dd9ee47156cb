package com.jalsavo.photo.editor.hairstyle;

import android.view.View;

import androidx.cardview.widget.CardView;

import com.google.android.gms.ads.b_2;

/**
 * a(int) hides the card and ignores its argument.
 */
class AdFailedCardListener extends b_2 {
    final manHomepageActivity_RQ activity;
    final CardView container;

    AdFailedCardListener(manHomepageActivity_RQ activity, CardView container) {
        this.activity = activity;
        this.container = container;
    }

    @Override
    public void a(int i) {
        // INVISIBLE, not GONE, so the card still takes up its layout space.
        container.setVisibility(View.INVISIBLE);
    }
}
