package com.jalsavo.photo.editor.hairstyle;

import b.c.b.b.k.c_2;
import b.c.b.b.k.h;

import com.google.firebase.iid.a_2;

/**
 * Task-result callback over a_2, holding the start activity it was created for.
 */
class FirebaseTokenListener implements c_2<a_2> {
    final man_start_activity activity;

    FirebaseTokenListener(man_start_activity activity) {
        this.activity = activity;
    }

    @Override
    public void a(h<a_2> task) {
        if (!task.e()) {
            return;
        }
    }
}
