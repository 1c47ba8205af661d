/*
 * Checks, under Robolectric, how MyFirebaseMessagingService turns an incoming push message into a
 * local notification. setUp builds a fresh service before each test and keeps its
 * NotificationManager, whose shadow records what gets posted. message() adds the sender fields to
 * a hand-built bundle. A message with a notification body must give exactly one notification with
 * a fixed title, the body as its text, the default channel and a tap that opens LandscapeActivity.
 * A message with data fields only must give none.
 */
package com.torsarex.storytime.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;
import com.torsarex.storytime.R;
import com.torsarex.storytime.activities.landscape.LandscapeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J25: a push message with a notification body becomes a local notification. */
@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest {

    private MyFirebaseMessagingService mService;
    private NotificationManager mNotificationManager;

    @Before
    public void setUp() {
        // Created as Android creates it when a message arrives.
        mService = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        // The shadow of this manager is what the assertions read back, so it must be taken from
        // the service under test.
        mNotificationManager = (NotificationManager) mService.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /** A message as the library hands it on: the push server's fields in a bundle. */
    private static RemoteMessage message(Bundle fields) {
        // Every test message gets these two fields, so each test sets only the keys it is about.
        fields.putString("from", "story-server");
        fields.putString("google.message_id", "1");
        return new RemoteMessage(fields);
    }

    @Test
    public void notificationBodyBecomesStoryStoryNotificationOpeningTheLandscape() {
        Bundle fields = new Bundle();
        // The gcm.n keys give this message a notification part; the data-only test leaves them all
        // out.
        fields.putString("gcm.n.e", "1");
        fields.putString("gcm.notification.body", "A new story is waiting");

        mService.onMessageReceived(message(fields));

        assertEquals(1, shadowOf(mNotificationManager).getAllNotifications().size());
        Notification notification = shadowOf(mNotificationManager).getNotification(0);
        // The title is checked as a fixed text because the message carries a body only.
        assertEquals("Story Story", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("A new story is waiting", notification.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(mService.getString(R.string.default_notification_channel_id), notification.getChannelId());
        // The intent saved in the content PendingIntent names the activity that a tap on the
        // notification opens.
        assertEquals(LandscapeActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void dataOnlyMessageShowsNothing() {
        Bundle fields = new Bundle();
        fields.putString("story", "A new story is waiting");

        mService.onMessageReceived(message(fields));

        assertTrue(shadowOf(mNotificationManager).getAllNotifications().isEmpty());
    }
}
