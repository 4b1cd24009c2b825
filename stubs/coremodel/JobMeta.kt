// Stand-in for the MoEngage SDK core's job models (no registry serves the SDK here): a scheduled job's parameters with
// whether it must run again, and the callback that reports its end to the job's listener.
package coremodel

import android.app.job.JobParameters
import corelisteners.JobCompleteListener

class JobMeta(val jobParameters: JobParameters, val needsReschedule: Boolean)

class JobCompletionCallback(val jobParameters: JobParameters, val listener: JobCompleteListener)
