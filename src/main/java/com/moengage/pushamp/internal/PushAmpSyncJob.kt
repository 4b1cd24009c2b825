/*
 * Runs a background push-amp message sync as an Android scheduled job. onStartJob passes the
 * application context and a callback wrapping these job parameters to the sync manager. The sync
 * manager later reports back through jobComplete, which finishes the job and can ask for a
 * reschedule.
 */
package com.moengage.pushamp.internal

import pushampcore.PushAmpSyncManager
import android.annotation.TargetApi
import android.app.job.JobParameters
import android.app.job.JobService
import android.os.Build
import androidx.annotation.Keep
import corelisteners.JobCompleteListener
import logging.Logger
import coremodel.JobCompletionCallback
import coremodel.JobMeta

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
@Keep
class PushAmpSyncJob : JobService(), JobCompleteListener {

    private val tag = "PushAmp_4.2.0_PushAmpSyncJob"

    override fun onStartJob(params: JobParameters): Boolean {
        try {
            Logger.log { "$tag onStartJob() : Sync job triggered will try to fetch messages from server." }
            PushAmpSyncManager.sync(applicationContext, JobCompletionCallback(params, this))
            // Returning true keeps the job active after this method returns, until jobComplete
            // calls jobFinished.
            return true
        } catch (e: Exception) {
            Logger.log(1, e) { "$tag onStartJob() : " }
        }
        return false
    }

    override fun onStopJob(params: JobParameters): Boolean = false

    override fun jobComplete(jobMeta: JobMeta) {
        try {
            Logger.log { "$tag jobComplete() : Job completed. Releasing lock." }
            jobFinished(jobMeta.jobParameters, jobMeta.needsReschedule)
        } catch (e: Exception) {
            Logger.log(1, e) { "$tag jobComplete() : " }
        }
    }
}
