/*
 * Handles incoming push messages, but only in installed, non-instant builds. Each message may post
 * a notification and then always opens MainActivity with the message title as an extra. On Android
 * 13 and later the notification is posted only if POST_NOTIFICATIONS is granted. The activity
 * launch happens either way. showNotification makes sure the "Default" channel exists and posts a
 * one-shot notification that opens MainActivity.
 */
package com.dorradex.proxy

import android.Manifest
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.content.pm.PackageManager
import android.media.RingtoneManager
import android.os.Build
import androidx.core.app.NotificationCompat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.dorradex.proxy.activity.MainActivity
import device.DeviceUtils

class MyFirebaseMessagingService : FirebaseMessagingService() {

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        // Instant apps ignore every message.
        if (!DeviceUtils.isInstantApp(this)) {
            val notification = remoteMessage.notification

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                if (checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) {
                    showNotification(remoteMessage)
                }
            } else {
                showNotification(remoteMessage)
            }


            val intent = Intent(this, MainActivity::class.java)
            // NEW_TASK is needed to start an activity from a service context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // The extra is an empty string when the message has no notification payload or no
            // title.
            val title = notification?.title ?: ""
            intent.putExtra("message", title)
            startActivity(intent)
        }
    }

    fun showNotification(remoteMessage: RemoteMessage) {
        // Returns without posting if the notification service is unavailable.
        val notificationManager = getSystemService(NOTIFICATION_SERVICE) as? NotificationManager ?: return

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating the channel again on every message does no harm, because a channel with an
            // existing ID is kept.
            val mChannel =
                NotificationChannel("Default", "PushNotification", NotificationManager.IMPORTANCE_HIGH)
            notificationManager.createNotificationChannel(mChannel)
        }

        val intent = Intent(this, MainActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)

        val pendingIntent: PendingIntent?
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            pendingIntent = PendingIntent.getActivity(
                this,
                0,
                intent,
                PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
            )
        } else {
            pendingIntent = PendingIntent.getActivity(
                this,
                0,
                intent,
                PendingIntent.FLAG_ONE_SHOT
            )

        }

        val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        val notificationBuilder = NotificationCompat.Builder(this, "Default")
            .setContentTitle(remoteMessage.notification?.title ?: "")
            .setAutoCancel(true)
            .setSmallIcon(R.drawable.logo)
            .setSound(defaultSoundUri)
            .setAutoCancel(true)
            .setContentIntent(pendingIntent)
            .setPriority(NotificationManager.IMPORTANCE_HIGH)

        val notification = notificationBuilder.build()

        try {
            // The fixed id 0 replaces the previous notification, so only the latest message is
            // shown; posting failures are dropped.
            notificationManager.notify(0, notification)
        } catch (e: Exception) {
        }

    }

}
