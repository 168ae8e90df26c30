/*
 * Foreground service that keeps an ongoing notification posted, which opens BeginActivity when
 * tapped. Each start posts it through createNoti and queues a message on mHandler. Handling that
 * message posts the notification again and queues the next one 15 seconds later, so the
 * notification is refreshed until onDestroy clears the queue. On Android 8.0 and later createNoti
 * builds on the channel returned by createNotificationChannel.
 */
package com.mivilin.recyclebin.recoverphotos.textrecovery.services;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import androidx.annotation.Nullable;

import com.mivilin.recyclebin.recoverphotos.textrecovery.R;
import com.mivilin.recyclebin.recoverphotos.textrecovery.activitys.BeginActivity;

public class NotiService extends Service {
    /**
     * Serves as the foreground notification id, so each repost replaces the same notification,
     * and, as the string 100121, as the channel id.
     */
    public static int ONGOING_NOTIFICATION_ID = 100121;
    /**
     * Passed as the channel's user-visible name.
     */
    public static String CHANNEL_DEFAULT_IMPORTANCE = "Recover deleted Photo";


    @Override
    public void onCreate() {
        super.onCreate();

    }

    @Override
    public void onDestroy() {
        // A stopped service ends its repost loops; a new start begins them again.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Each start begins another 15-second repost loop. Repeated starts add loops, which end when
     * the service is destroyed.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        createNoti();
        mHandler.sendEmptyMessageDelayed(0, 15000);
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Handler() with no Looper binds to the looper of the thread that constructs the service, and
     * its messages run there.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            try {
                createNoti();
                mHandler.sendEmptyMessageDelayed(0, 15000);
            } catch (Exception ex) {
            }
            super.handleMessage(msg);
        }
    };

    public void createNoti() {
        try {
            Intent notificationIntent = new Intent(this, BeginActivity.class);
            // FLAG_IMMUTABLE stops the holder of the PendingIntent from altering the intent;
            // Android 12 and later require a mutability flag.
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_IMMUTABLE);

            Notification.Builder builder;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                builder = new Notification.Builder(this, createNotificationChannel(ONGOING_NOTIFICATION_ID + "", CHANNEL_DEFAULT_IMPORTANCE));
            } else {
                // Below Android 8.0 there are no channels.
                builder = new Notification.Builder(this);
            }
            Notification notification = builder
                    .setContentTitle("Your phone is protected")
                    .setContentText("Click here to get back your lose photos, videos")
                    .setSmallIcon(R.drawable.ic_launcher)
                    .setContentIntent(pendingIntent)
                    .setTicker("Your phone is protected")
                    .setOngoing(true).build();

            // startForeground promotes the service and shows the notification; any failure while
            // building or posting is caught and printed.
            startForeground(ONGOING_NOTIFICATION_ID, notification);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Creates or updates a channel with IMPORTANCE_NONE and returns the id it was given even when
     * creation threw, so the builder still receives an id.
     */
    public String createNotificationChannel(String channelId, String channelName) {
        try {
            NotificationChannel chan = new NotificationChannel(channelId,
                    channelName, NotificationManager.IMPORTANCE_NONE);
            NotificationManager notificationManager =
                    (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.createNotificationChannel(chan);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return channelId;
    }
}
