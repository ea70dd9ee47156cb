package com.jalsavo.photo.editor.hairstyle;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import com.google.firebase.iid.a_2;

/**
 * Task-result callback over a_2, holding the start activity it was created for.
 */
class FirebaseTokenListener implements OnCompleteListener<a_2> {
    final man_start_activity activity;

    FirebaseTokenListener(man_start_activity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Task<a_2> task) {
        if (!task.isSuccessful()) {
            return;
        }
    }
}
