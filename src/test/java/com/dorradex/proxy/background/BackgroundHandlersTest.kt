package com.dorradex.proxy.background

import android.app.Application
import android.content.Intent
import android.os.Looper
import androidx.preference.PreferenceManager
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import com.dorradex.proxy.auth.v5.TokenRefreshWorker
import com.dorradex.proxy.browser.warmup.BrowserWarmupService
import com.dorradex.proxy.data.AuthPreference
import com.sun.net.httpserver.HttpServer
import config.AppConstants
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.net.InetSocketAddress
import java.util.concurrent.Executor

@RunWith(RobolectricTestRunner::class)
class BackgroundHandlersTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun browserWarmupWarmsUpAndStopsItself() {
        val controller = Robolectric.buildService(BrowserWarmupService::class.java,
            Intent(app, BrowserWarmupService::class.java).putExtra("browser_warmup_reason", "test")).create()
        controller.startCommand(0, 1)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(BrowserWarmupService.lastWarmupTime > 0)
        assertTrue(shadowOf(controller.get()).isStoppedBySelf)
    }

    /** Runs the worker through WorkManager against a loopback auth server answering [status] with [body]. */
    private fun keepAlive(status: Int, body: String = ""): WorkInfo.State {
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { exchange ->
            val bytes = body.toByteArray()
            exchange.sendResponseHeaders(status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        server.start()
        try {
            AppConstants.createUserApi = "http://127.0.0.1:${server.address.port}/create_user_api"
            AuthPreference(PreferenceManager.getDefaultSharedPreferences(app)).apply { user = "u"; password = "p" }
            val sync = Executor { it.run() }
            val config = Configuration.Builder().setExecutor(sync).setTaskExecutor(sync).build()
            WorkManagerImpl.setDelegate(WorkManagerImpl(app, config, WorkManagerTaskExecutor(config.taskExecutor), true))
            val request = OneTimeWorkRequest.Builder(TokenRefreshWorker::class.java)
                .setInputData(Data.Builder().putLong("keep_alive_generation", 0L).build()).build()
            val workManager = WorkManager.getInstance(app)
            workManager.enqueue(request).result.get()
            // The worker runs on coroutine threads: wait until its run is over (done, or enqueued again).
            var info = workManager.getWorkInfoById(request.id).get()!!
            repeat(200) {
                if (info.state.isFinished || info.runAttemptCount > 0 && info.state == WorkInfo.State.ENQUEUED) return info.state
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(50)
                info = workManager.getWorkInfoById(request.id).get()!!
            }
            return info.state
        } finally {
            server.stop(0)
        }
    }

    @Test
    fun keepAliveWorkerOutcomes() {
        // Renewed: the next keep-alive is scheduled and the run succeeds.
        assertEquals(WorkInfo.State.SUCCEEDED,
            keepAlive(200, """{"message":"ok","authData":{"user":"u2","password":"p2"},"enabled":1}"""))
        assertEquals("u2", AuthPreference(PreferenceManager.getDefaultSharedPreferences(app)).user)
        // A server error without a retry-after hint: WorkManager retries the run.
        assertEquals(WorkInfo.State.ENQUEUED, keepAlive(503))
        // A terminal reject stops the cycle; the run still counts as done.
        assertEquals(WorkInfo.State.SUCCEEDED, keepAlive(401))
    }
}
