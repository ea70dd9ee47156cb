package com.jalsavo.photo.editor.hairstyle;

import b.a.a.p;
import b.a.a.u;

/**
 * Request errors are ignored, and the screen keeps its current text.
 */
class UpdateErrorListener implements p.a_2 {
    final manNotification_activity activity;

    UpdateErrorListener(manNotification_activity activity) {
        this.activity = activity;
    }

    @Override
    public void a(u volleyError) {

    }
}
