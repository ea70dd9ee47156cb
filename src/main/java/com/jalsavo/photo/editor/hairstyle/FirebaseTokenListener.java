package com.jalsavo.photo.editor.hairstyle;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import com.google.firebase.iid.InstanceIdResult;

/**
 * Task-result callback over InstanceIdResult, holding the start activity it was created for.
 */
class FirebaseTokenListener implements OnCompleteListener<InstanceIdResult> {
    final man_start_activity activity;

    FirebaseTokenListener(man_start_activity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Task<InstanceIdResult> task) {
        if (!task.isSuccessful()) {
            return;
        }
    }
}
