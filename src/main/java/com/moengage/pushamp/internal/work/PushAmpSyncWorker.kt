/*
 * Runs a push-amp sync as a WorkManager job, calling PushAmpSyncHandler.startSync on the worker
 * thread and logging the start, any thrown error and the completion.
 */
package com.moengage.pushamp.internal.work

import logging.Logger

import android.content.Context

import androidx.work.Worker
import androidx.work.WorkerParameters

import pushampsync.PushAmpSyncHandler

class PushAmpSyncWorker(context: Context, parameters: WorkerParameters) : Worker(context, parameters) {

    private val tag = "PushAmp_5.2.1_PushAmpSyncWorker"

    override fun doWork(): Result {
        try {
            Logger.log { "$tag doWork(): PushAmp sync worker triggered" }
            PushAmpSyncHandler
                .startSync(applicationContext)
        } catch (e: Throwable) {
            Logger.log(1, e) { "$tag doWork(): " }
        }
            Logger.log { "$tag doWork(): PushAmp sync worker completed." }
        // Success is returned even after a caught error, so WorkManager does not retry this run.
        return Result.success()
    }
}
