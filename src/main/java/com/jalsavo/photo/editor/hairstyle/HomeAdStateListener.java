package com.jalsavo.photo.editor.hairstyle;

import com.google.android.gms.ads.n;

/**
 * a() only defers to the parent; it adds no behaviour.
 */
class HomeAdStateListener extends n.a_2 {
    final manHomepageActivity_RQ activity;

    HomeAdStateListener(manHomepageActivity_RQ activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
        super.a();
    }
}
