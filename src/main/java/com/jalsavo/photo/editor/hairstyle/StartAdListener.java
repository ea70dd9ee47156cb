package com.jalsavo.photo.editor.hairstyle;

import com.google.android.gms.ads.n;

/**
 * Holds the start activity but defers entirely to the base class.
 */
class StartAdListener extends n.a_2 {
    final man_start_activity activity;

    StartAdListener(man_start_activity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
        super.a();
    }
}
