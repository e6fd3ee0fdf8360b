/*
 * Delivers a push with a title to the messaging service. It checks that the service posts a
 * notification whose tap opens MainActivity, and that it also starts MainActivity itself with the
 * title as the message extra.
 */
package com.dorradex.proxy.background

import android.Manifest
import android.app.Application
import android.app.NotificationManager
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.dorradex.proxy.MyFirebaseMessagingService
import com.dorradex.proxy.activity.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PushMessageTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun pushMessageGivesANotificationThatOpensMain() {
        // Granted so that posting a notification is allowed under the runtime notification
        // permission.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val controller = Robolectric.buildService(MyFirebaseMessagingService::class.java,
            Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("gcm.n.title", "Hello")).create()
        controller.startCommand(0, 1)
        val notification = shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification(0)
        assertEquals("Hello", shadowOf(notification).contentTitle)
        val opened = shadowOf(notification.contentIntent).savedIntent
        assertEquals(MainActivity::class.java.name, opened.component!!.className)
        // Besides posting the notification, the service starts MainActivity directly.
        val started = shadowOf(app).nextStartedActivity
        assertEquals(MainActivity::class.java.name, started.component!!.className)
        assertEquals("Hello", started.getStringExtra("message"))
    }
}
