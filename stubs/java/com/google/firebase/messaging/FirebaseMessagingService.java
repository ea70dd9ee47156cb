package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Stand-in for Firebase Cloud Messaging's service: there is no messaging server here. It is a
 * plain Service; its host calls a(message) when a message arrives and b(token) when the token
 * changes.
 */
public class FirebaseMessagingService extends Service {

    public void a(b_2 message) {
    }

    public void b(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
