/*
 * Keeps a stored login session alive. It posts the credentials to the user-create endpoint and
 * sorts the reply into KeepAliveOutcome cases. A generation number in shared preferences guards
 * against stale work: runForGeneration runs a KeepAliveCycle only for the current generation.
 * schedule enqueues the single unique refresh worker tagged with a generation, replacing any
 * pending one. RescheduleKeepAlive and RetryAfterDelay are the cycles that enqueue the next run,
 * after the success interval or after a given delay.
 */
package com.dorradex.proxy.auth.v5

import android.content.Context
import androidx.preference.PreferenceManager
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.dorradex.proxy.AppServices
import com.dorradex.proxy.data.AuthPreference
import com.dorradex.proxy.data.UserCreateResponse
import com.google.gson.Gson
import config.AppConstants
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import java.io.IOException
import java.util.concurrent.TimeUnit

sealed class KeepAliveOutcome
/** The server renewed the session; the next keep-alive runs after [refreshAfterSeconds]. */
data class KeepAliveSucceeded(val refreshAfterSeconds: Long) : KeepAliveOutcome()
/**
 * Any status not handled explicitly, for example 302 or 404, lands here with its code.
 */
data class KeepAliveRetryable(val code: Int) : KeepAliveOutcome()
/**
 * terminal is true for a missing session (code 0), for 401 or 403, and for a 200 reply without
 * authData whose enabled is not 1.
 */
data class KeepAliveRejected(val code: Int, val terminal: Boolean) : KeepAliveOutcome()
/**
 * retryAfterSeconds is the Retry-After header parsed as whole seconds. A header that is absent or
 * not an integer gives null.
 */
data class KeepAliveFailed(val kind: FailureKind, val retryAfterSeconds: Int?) : KeepAliveOutcome()

enum class FailureKind { NETWORK, TIMEOUT, SERVER, RATE_LIMITED, BAD_RESPONSE }

enum class CycleResult { SCHEDULED, SKIPPED, FAILED }

enum class RefreshAction { RESCHEDULE, RETRY, RETRY_AFTER, STOP }

interface KeepAliveCycle {
    suspend fun run(): CycleResult
}

/** Keep-alive of the stored session against the auth endpoint, one generation of cycles at a time. */
class KeepAliveManager(private val context: Context) {
    private val prefs = PreferenceManager.getDefaultSharedPreferences(context)

    /** The generation whose cycle is current; a newer schedule makes older workers stale. */
    var generation: Long
        get() = prefs.getLong(KEY_GENERATION, 0L)
        set(value) = prefs.edit().putLong(KEY_GENERATION, value).apply()

    /**
     * Runs on Dispatchers.IO because execute() blocks. A client is built per call so that
     * callTimeout bounds the whole call, from connect through reading the body.
     */
    suspend fun keepAliveAndDeliverToken(timeoutSeconds: Long, generation: Long): KeepAliveOutcome =
        withContext(Dispatchers.IO) {
            val auth = AuthPreference(prefs)
            // Code 0 marks a rejection decided before any request was sent.
            if (!auth.isSessionValid()) return@withContext KeepAliveRejected(0, true)
            val body = JSONObject().put("user", auth.user).put("password", auth.password)
                .put("token", auth.token ?: "").put("generation", generation).toString()
            val client = OkHttpClient.Builder().callTimeout(timeoutSeconds, TimeUnit.SECONDS).build()
            val request = Request.Builder().url(AppConstants.createUserApi)
                .post(body.toRequestBody("application/json; charset=utf-8".toMediaType())).build()
            try {
                // use closes the response on every branch, including when parsing throws.
                client.newCall(request).execute().use { response ->
                    when (response.code) {
                        200 -> {
                            // A null body throws NullPointerException and malformed JSON throws
                            // Gson's JsonSyntaxException. Both are RuntimeExceptions, so the catch
                            // below reports them as BAD_RESPONSE.
                            val reply = Gson().fromJson(response.body!!.string(), UserCreateResponse::class.java)
                            val authData = reply?.authData
                            // Example: a reply of {"enabled":1} without authData gives
                            // Rejected(200, false). An empty body makes Gson return null, giving
                            // Rejected(200, true).
                            if (authData == null) KeepAliveRejected(200, reply?.enabled != 1) else {
                                // The renewed credentials replace the stored ones before success
                                // is reported, so the next keep-alive sends them.
                                auth.user = authData.user
                                auth.password = authData.password
                                KeepAliveSucceeded(REFRESH_SECONDS)
                            }
                        }
                        401, 403 -> KeepAliveRejected(response.code, true)
                        // Retry-After is read only for 408, 429 and 5xx replies.
                        408 -> KeepAliveFailed(FailureKind.TIMEOUT, response.header("Retry-After")?.toIntOrNull())
                        429 -> KeepAliveFailed(FailureKind.RATE_LIMITED, response.header("Retry-After")?.toIntOrNull())
                        in 500..599 -> KeepAliveFailed(FailureKind.SERVER, response.header("Retry-After")?.toIntOrNull())
                        else -> KeepAliveRetryable(response.code)
                    }
                }
            } catch (e: IOException) {
                // An expired callTimeout surfaces as InterruptedIOException, an IOException, so it
                // is reported as NETWORK. TIMEOUT comes only from an HTTP 408.
                KeepAliveFailed(FailureKind.NETWORK, null)
            } catch (e: RuntimeException) {
                KeepAliveFailed(FailureKind.BAD_RESPONSE, null)
            }
        }

    /** Runs the cycle only while [gen] is the current generation. */
    suspend fun runForGeneration(gen: Long, block: KeepAliveCycle): CycleResult =
        if (gen != generation) CycleResult.SKIPPED else block.run()

    /** Enqueues the keep-alive worker of [gen] to run after [delaySeconds]. */
    fun schedule(gen: Long, delaySeconds: Long) {
        // The input data carries gen for the worker to read back.
        val request = OneTimeWorkRequest.Builder(TokenRefreshWorker::class.java)
            .setInitialDelay(delaySeconds, TimeUnit.SECONDS)
            .setInputData(Data.Builder().putLong(TokenRefreshWorker.KEY_GENERATION, gen).build())
            .build()
        // REPLACE cancels any pending or running work under WORK_NAME, so at most one keep-alive
        // request stays queued.
        WorkManager.getInstance(context).enqueueUniqueWork(WORK_NAME, ExistingWorkPolicy.REPLACE, request)
    }

    private companion object {
        const val KEY_GENERATION = "keep_alive_generation"
        const val WORK_NAME = "token_refresh"
        /**
         * 6 * 60 * 60 = 21600 seconds, six hours between successful keep-alives.
         */
        const val REFRESH_SECONDS = 6 * 60 * 60L
    }
}

class KeepAliveService {
    /**
     * The application context keeps the manager from holding an activity.
     */
    fun forContext(context: Context) = KeepAliveManager(context.applicationContext)
}

/** Schedules the next keep-alive after a successful one. */
class RescheduleKeepAlive(
    private val worker: TokenRefreshWorker,
    private val outcome: KeepAliveOutcome,
    private val gen: Long,
    @Suppress("UNUSED_PARAMETER") continuation: Any?,
) : KeepAliveCycle {
    /**
     * outcome must be KeepAliveSucceeded. Any other subclass throws ClassCastException, which is
     * not caught here.
     */
    override suspend fun run(): CycleResult = try {
        AppServices.keepAlive.forContext(worker.applicationContext)
            .schedule(gen, (outcome as KeepAliveSucceeded).refreshAfterSeconds)
        CycleResult.SCHEDULED
    } catch (e: IllegalStateException) {
        CycleResult.FAILED
    }
}

/** Schedules the keep-alive again after the server's retry-after delay. */
class RetryAfterDelay(
    private val worker: TokenRefreshWorker,
    private val delaySeconds: Long,
    private val gen: Long,
    @Suppress("UNUSED_PARAMETER") continuation: Any?,
) : KeepAliveCycle {
    /**
     * Same as RescheduleKeepAlive, but the delay comes from the caller. gen is passed on
     * unchanged, so the new worker stays in the same generation.
     */
    override suspend fun run(): CycleResult = try {
        AppServices.keepAlive.forContext(worker.applicationContext).schedule(gen, delaySeconds)
        CycleResult.SCHEDULED
    } catch (e: IllegalStateException) {
        CycleResult.FAILED
    }
}
