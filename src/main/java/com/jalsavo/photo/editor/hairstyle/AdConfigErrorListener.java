package com.jalsavo.photo.editor.hairstyle;

import b.a.a.p;
import b.a.a.u;

class AdConfigErrorListener implements p.a_2 {
    final man_start_activity activity;

    AdConfigErrorListener(man_start_activity activity) {
        this.activity = activity;
    }

    /**
     * Errors leave the saved config and next-call date unchanged.
     */
    @Override
    public void a(u error) {
    }
}
