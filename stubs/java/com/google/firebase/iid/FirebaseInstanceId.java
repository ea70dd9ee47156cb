package com.google.firebase.iid;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.IOException;

/**
 * Stand-in for Firebase's instance id: with no messaging server here, c() (the instance id)
 * gives a task that completes without a token. b() is the shared instance.
 */
public class FirebaseInstanceId {

    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();

    public static FirebaseInstanceId b() {
        return INSTANCE;
    }

    public Task<a_2> c() {
        return Tasks.forException(new IOException("no messaging server"));
    }
}
