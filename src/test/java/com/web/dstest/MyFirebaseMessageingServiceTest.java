/*
 * Drives the messaging service with hand-built RemoteMessage bundles under Robolectric and checks
 * the one notification it posts. receive delivers a bundle that may carry a data field "message",
 * a notification payload, or both, and asserts exactly one notification exists. tapIntent recovers
 * the Intent behind the notification's tap action and checks that it opens MainActivity. The tests
 * show three rules: data wins over a notification payload; JSON text is shown by its content and
 * other text unchanged; and the tap intent carries a parsed MessageInfo for data but the raw body
 * string for a notification.
 */
package com.web.dstest;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;
import com.web.base.MessageInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessageingServiceTest {

    /**
     * Gives a MessageInfo with title Sale and content Half price today; used both as a data
     * message and as a notification body.
     */
    private static final String JSON = "{\"title\":\"Sale\",\"content\":\"Half price today\"}";

    /**
     * JUnit makes a new test object for each test method, so every test gets a fresh service and
     * an empty notification list.
     */
    private final MyFirebaseMessageingService service =
            Robolectric.buildService(MyFirebaseMessageingService.class).create().get();
    private final ShadowNotificationManager notifications =
            shadowOf((NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE));

    /** What the Firebase SDK hands the service; a notification payload carries gcm.n.e=1. */
    private Notification receive(String dataMessage, String title, String body) {
        Bundle bundle = new Bundle();
        if (dataMessage != null) bundle.putString("message", dataMessage);
        if (title != null) {
            bundle.putString("gcm.n.e", "1");
            bundle.putString("gcm.n.title", title);
            bundle.putString("gcm.n.body", body);
        }
        service.onMessageReceived(new RemoteMessage(bundle));
        // In the second call within a test, a size of 1 shows the new post replaced the earlier
        // one rather than adding to it.
        assertEquals(1, notifications.size());
        return notifications.getNotification(0);
    }

    private static Intent tapIntent(Notification notification) {
        // Robolectric keeps the Intent the PendingIntent was built from, so its target and extras
        // can be read here.
        Intent intent = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void dataMessageTakesPriorityOverNotification() {
        // Both payloads are sent; the notification's title and body must not reach the posted
        // notification.
        Notification notification = receive(JSON, "Ignored", "ignored");

        assertEquals("Sale", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Half price today", notification.extras.getString(Notification.EXTRA_TEXT));
        // The channel id equals the app_name string resource.
        assertEquals(service.getString(R.string.app_name), notification.getChannelId());
        // For a data message, the extra is the MessageInfo object parsed from the JSON.
        MessageInfo extra = (MessageInfo) tapIntent(notification).getSerializableExtra("message");
        assertEquals("Half price today", extra.getContent());

        // A message that is not JSON is shown as it stands.
        Notification plain = receive("Doors open at nine", null, null);
        assertEquals("Doors open at nine", plain.extras.getString(Notification.EXTRA_TEXT));
    }

    @Test
    public void notificationBodyShowsJsonContentOrPlainText() {
        Notification json = receive(null, "News", JSON);
        assertEquals("News", json.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Half price today", json.extras.getString(Notification.EXTRA_TEXT));
        // For a notification payload the extra is the raw body, here the whole JSON text, even
        // though the shown text is only its content.
        assertEquals(JSON, tapIntent(json).getStringExtra("message"));

        // Posted under the same id, so it replaces the one before.
        Notification plain = receive(null, "News", "Doors open at nine");
        assertEquals("Doors open at nine", plain.extras.getString(Notification.EXTRA_TEXT));
        assertEquals("Doors open at nine", tapIntent(plain).getStringExtra("message"));
    }
}
