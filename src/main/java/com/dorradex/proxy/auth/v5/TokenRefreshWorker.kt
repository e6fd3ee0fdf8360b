/*
 * Runs one keep-alive refresh per WorkManager run. doWork gets the keep-alive manager for the app
 * context and refreshes for the generation taken from the input data. It sorts the outcome into a
 * RefreshAction, then schedules the next cycle, retries, waits for a server-given delay, or stops.
 * Rescheduling and retry-after both pass through runForGeneration with that same generation, and a
 * FAILED cycle becomes a WorkManager retry.
 */
package com.dorradex.proxy.auth.v5

import android.content.Context
import android.util.Log

import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters

import com.dorradex.proxy.AppServices

/**
 * WorkManager worker that runs one keep-alive token refresh for the
 * generation given in its input data and maps the outcome to a
 * WorkManager result.
 */
public class TokenRefreshWorker(
    context: Context,
    workerParams: WorkerParameters,
) : CoroutineWorker(context, workerParams) {

    override suspend fun doWork(): ListenableWorker.Result {
        val manager = AppServices.keepAlive.forContext(applicationContext)
        // Generation stored in inputData at schedule time; 0 when absent.
        val gen = inputData.getLong(KEY_GENERATION, 0L)
        val outcome = manager.keepAliveAndDeliverToken(600L, gen)
        // A rejection is retried unless it is terminal. A failure is retried only for the listed
        // enum ordinals, so reordering that enum changes which failure kinds stop the worker.
        val action = when (outcome) {
            is KeepAliveSucceeded -> RefreshAction.RESCHEDULE
            is KeepAliveRetryable -> RefreshAction.RETRY
            is KeepAliveRejected -> if (outcome.terminal) RefreshAction.STOP else RefreshAction.RETRY
            is KeepAliveFailed -> when (outcome.kind.ordinal) {
                // Retriable failure kinds; a server retry-after hint takes precedence.
                0, 1, 2, 3, 12 ->
                    if (outcome.retryAfterSeconds != null) RefreshAction.RETRY_AFTER else RefreshAction.RETRY
                else -> RefreshAction.STOP
            }
        }
        when (action) {
            RefreshAction.RESCHEDULE -> {
                val result = manager.runForGeneration(gen, RescheduleKeepAlive(this, outcome, gen, null))
                // Any CycleResult other than FAILED reports success, so WorkManager does not rerun
                // this attempt.
                return if (result == CycleResult.FAILED) ListenableWorker.Result.retry() else ListenableWorker.Result.success()
            }
            RefreshAction.RETRY -> {
                Log.w("TokenRefreshWorker", "keep-alive retry on $outcome")
                return ListenableWorker.Result.retry()
            }
            RefreshAction.RETRY_AFTER -> {
                // The cast holds because RETRY_AFTER is only chosen for KeepAliveFailed when
                // retryAfterSeconds was non-null.
                val delaySeconds = (outcome as KeepAliveFailed).retryAfterSeconds?.toLong() ?: 0L
                Log.w("TokenRefreshWorker", "keep-alive retry-after ${delaySeconds}s on $outcome")
                val result = manager.runForGeneration(gen, RetryAfterDelay(this, delaySeconds, gen, null))
                return if (result == CycleResult.FAILED) ListenableWorker.Result.retry() else ListenableWorker.Result.success()
            }
            RefreshAction.STOP -> {
                Log.w("TokenRefreshWorker", "keep-alive stop (terminal reject) on $outcome")
                // Returning success ends the work without a WorkManager retry, and nothing new is
                // scheduled.
                return ListenableWorker.Result.success()
            }
        }
    }

    public companion object {
        // Cycle generation passed in the worker's input data.
        internal const val KEY_GENERATION = "keep_alive_generation"
    }
}
