/*
 * Handles Firebase Cloud Messaging callbacks for the app. A message that carries a notification
 * payload is shown as a local notification whose tap opens man_start_activity, and the sender,
 * data payload and body are logged. A new registration token is logged and passed to
 * sendTokenToServer. showNotification creates the notification channel on Android O and later
 * before posting.
 */
package com.jalsavo.photo.editor.hairstyle.library;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.jalsavo.photo.editor.hairstyle.R;
import com.jalsavo.photo.editor.hairstyle.man_start_activity;

public class manframeService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        Log.e("hello", "From: " + remoteMessage.getFrom());

        // Data-only messages carry no notification payload
        if (remoteMessage.getNotification() != null) {
            showNotification(remoteMessage.getNotification().getTitle(), remoteMessage.getNotification().getBody());
        }

        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            Log.e("hello", "Message data payload: " + remoteMessage.getData());

        }

        // Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null) {
            Log.e("hello", "Message Notification Body: " + remoteMessage.getNotification().getBody());

        }
    }

    @Override
    public void onNewToken(String token) {
        Log.e("hello", "Refreshed token received");
        sendTokenToServer(token);
    }

    private void sendTokenToServer(String token) {
    }

    public void showNotification(String title, String body) {

        // The channel id is fixed, and createNotificationChannel with an existing id does not add
        // a second channel, so each call reuses the same one.
        String NOTIFICATION_CHANNEL_ID = "10001";
        String channelName = getString(R.string.default_notification_channel_name);

        NotificationManager notificationManager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);

        // FLAG_ACTIVITY_NEW_TASK is needed when an activity is started from a service context
        // rather than from another activity.
        Intent notificationIntent = new Intent(getApplicationContext(), man_start_activity.class);
        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Request code 0 with FLAG_UPDATE_CURRENT means every notification shares one
        // PendingIntent, updated in place by the latest one.
        PendingIntent intent = PendingIntent.getActivity(getApplicationContext(), 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(getApplicationContext());
        // notification small icon
        notificationBuilder.setSmallIcon(2131230936);
        notificationBuilder.setContentTitle(title);
        notificationBuilder.setContentText(body);
        // With auto-cancel off, tapping the notification opens the activity but leaves the
        // notification showing until it is dismissed.
        notificationBuilder.setAutoCancel(false);
        notificationBuilder.setSound(Settings.System.DEFAULT_NOTIFICATION_URI);
        notificationBuilder.setContentIntent(intent);

        // Channels exist from API 26 on, and there the importance, lights and vibration come from
        // the channel rather than from the builder.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, channelName, NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.RED);
            notificationChannel.enableVibration(true);
            // The pattern alternates wait and vibrate durations in milliseconds, starting with a
            // 100 ms wait.
            notificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
            notificationBuilder.setChannelId(NOTIFICATION_CHANNEL_ID);
            notificationManager.createNotificationChannel(notificationChannel);
        }

        // Notification id 0 is reused, so each new message replaces the previous notification
        // instead of adding another one.
        notificationManager.notify(0, notificationBuilder.build());
    }
}
