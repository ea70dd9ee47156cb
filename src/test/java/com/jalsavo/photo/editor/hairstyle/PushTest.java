/*
 * Checks that a push message with a notification part, handed to manframeService, becomes
 * notification id 0. That notification must have the same title and text, the app's
 * ic_notification icon, and a tap intent that opens man_start_activity.
 */
package com.jalsavo.photo.editor.hairstyle;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;

import com.google.firebase.messaging.RemoteMessage;
import com.jalsavo.photo.editor.hairstyle.library.manframeService;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Collections;

public class PushTest extends AppTest {

    @Test
    public void aMessageBecomesANotificationThatOpensTheStartScreen() {
        manframeService service = Robolectric.setupService(manframeService.class);
        service.onMessageReceived(new RemoteMessage("server", Collections.emptyMap(), new RemoteMessage.Notification("New styles", "Fresh beards are in")));

        // The notification is read back from the notification manager under id 0.
        Notification shown = shadowOf(app().getSystemService(NotificationManager.class)).getNotification(0);
        assertEquals("New styles", shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Fresh beards are in", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(R.drawable.ic_notification, shown.getSmallIcon().getResId());
        // The tap intent is checked through the intent saved in its pending intent.
        assertEquals(man_start_activity.class.getName(),
                shadowOf(shown.contentIntent).getSavedIntent().getComponent().getClassName());
    }
}
