/*
 * Turns incoming push messages that carry a notification payload into a local notification that
 * opens the landscape activity. onMessageReceived drops data-only messages and passes the
 * notification body to sendMyNotification. That method builds the notification with a fixed title,
 * creates the channel on Android 8 and later, and posts it. The payload's own title is not used.
 * Every notification is posted with id 0, so a new message replaces one still showing instead of
 * stacking beside it.
 */
package com.torsarex.storytime.services;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.torsarex.storytime.R;
import com.torsarex.storytime.activities.landscape.LandscapeActivity;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        // Data-only messages carry no notification payload
        if (remoteMessage.getNotification() == null) {
            return;
        }
        sendMyNotification(remoteMessage.getNotification().getBody());
    }

    private void sendMyNotification(String message) {
        Intent intent = LandscapeActivity.newIntent(this);
        // With CLEAR_TOP, if the activity is already in the task, the activities above it are
        // closed. FLAG_ONE_SHOT lets the pending intent fire only once.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT);
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // The builder uses the same channel id that is registered below. On Android 8 and later
        // the channel's importance, not setPriority, decides how intrusive the notification is;
        // setPriority matters only on older versions.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, getString(R.string.default_notification_channel_id))
                .setSmallIcon(R.drawable.torsarex_bobo_celebrating)
                .setContentTitle("Story Story")
                .setContentText(message)
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setContentIntent(pendingIntent)
                .setPriority(Notification.PRIORITY_MAX)
                .setWhen(0)
                .setContentIntent(pendingIntent)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(message));

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelId = getString(R.string.default_notification_channel_id);
            String channelName = getString(R.string.default_notification_channel_name);
            // Creating a channel whose id already exists leaves its importance unchanged, so
            // running this on every message does not reset the user's channel settings.
            if(notificationManager != null)
                notificationManager.createNotificationChannel(new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_LOW));
        }
        if (notificationManager != null) {
            notificationManager.notify(0, notificationBuilder.build());
        }
    }
}
