/*
 * Runs two background handlers: the browser warmup service, which must record a warmup time and
 * stop itself, and the token-refresh worker through a WorkManager built for each run with
 * synchronous executors. keepAliveWorkerOutcomes first creates a session against a local
 * AuthServer. It then checks three runs in order: renewed and rescheduled, rejected and not
 * rescheduled, and, once the server is stopped, retried.
 */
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
import com.dorradex.proxy.data.UserCreateResponse
import com.google.gson.Gson
import config.AppConstants
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.AuthServer
import java.util.concurrent.Executor

@RunWith(RobolectricTestRunner::class)
class BackgroundHandlersTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun browserWarmupWarmsUpAndStopsItself() {
        val controller = Robolectric.buildService(BrowserWarmupService::class.java,
            Intent(app, BrowserWarmupService::class.java).putExtra("browser_warmup_reason", "test")).create()
        // Flags 0 and startId 1; the main looper is then idled so work posted by the command runs
        // before the asserts.
        controller.startCommand(0, 1)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(BrowserWarmupService.lastWarmupTime > 0)
        assertTrue(shadowOf(controller.get()).isStoppedBySelf)
    }

    /** Runs one keep-alive worker through WorkManager; the auth endpoint is AppConstants.createUserApi. */
    private fun keepAlive(): WorkInfo.State {
        // Runs each task on the calling thread, and serves as both the work executor and the task
        // executor.
        val sync = Executor { it.run() }
        val config = Configuration.Builder().setExecutor(sync).setTaskExecutor(sync).build()
        // setDelegate makes WorkManager.getInstance return this new instance for the run.
        WorkManagerImpl.setDelegate(WorkManagerImpl(app, config, WorkManagerTaskExecutor(config.taskExecutor), true))
        val request = OneTimeWorkRequest.Builder(TokenRefreshWorker::class.java)
            .setInputData(Data.Builder().putLong("keep_alive_generation", 0L).build()).build()
        val workManager = WorkManager.getInstance(app)
        workManager.enqueue(request).result.get()
        // The worker runs on coroutine threads: wait until its run is over (done, or enqueued again).
        var info = workManager.getWorkInfoById(request.id).get()!!
        repeat(200) {
            // Stops once the run is over: finished, or ENQUEUED after at least one attempt, which
            // is a retry. Without the attempt count, the first check would return at once on the
            // ENQUEUED state a fresh request starts in. The limit is 200 polls of 50 ms, about 10
            // seconds.
            if (info.state.isFinished || info.runAttemptCount > 0 && info.state == WorkInfo.State.ENQUEUED) return info.state
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
            info = workManager.getWorkInfoById(request.id).get()!!
        }
        return info.state
    }

    /**
     * True when the worker put a next run under the unique name token_refresh.
     */
    private fun rescheduled() = WorkManager.getInstance(app).getWorkInfosForUniqueWork("token_refresh").get()
        .any { it.state == WorkInfo.State.ENQUEUED }

    @Test
    fun keepAliveWorkerOutcomes() {
        val server = AuthServer.start(0)
        val auth = AuthPreference(PreferenceManager.getDefaultSharedPreferences(app))
        try {
            AppConstants.createUserApi = "http://127.0.0.1:${server.port()}/create_user_api"
            // A session as the sign-in success handler stores it from the server's create-user reply.
            val signIn = Request.Builder().url(AppConstants.createUserApi)
                .post("""{"hash":"aGFzaA==","token":"id-token"}""".toRequestBody("application/json".toMediaType())).build()
            val created = OkHttpClient().newCall(signIn).execute()
                .use { Gson().fromJson(it.body!!.string(), UserCreateResponse::class.java) }.authData!!
            auth.user = created.user
            auth.password = created.password
            auth.token = "id-token"
            // Renewed: the next keep-alive is scheduled and the run succeeds.
            assertEquals(WorkInfo.State.SUCCEEDED, keepAlive())
            assertTrue(rescheduled())
            // A wrong password is a terminal reject: the cycle stops, the run still counts as done.
            auth.password = "wrong"
            // Still SUCCEEDED, so a terminal reject is not retried; only the missing reschedule
            // tells it apart from a renewal.
            assertEquals(WorkInfo.State.SUCCEEDED, keepAlive())
            assertFalse(rescheduled())
        } finally {
            server.stop()
        }
        // The server down is a network failure: WorkManager retries the run.
        assertEquals(WorkInfo.State.ENQUEUED, keepAlive())
    }
}
