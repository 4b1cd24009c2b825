/*
 * Schedules background tasks with WorkManager under a string tag and hands each run to the
 * TaskHandler registered for that tag. Callers first register a handler with addTaskHandler, then
 * call schedule. Schedule tags the request, records its id in tagMap, enqueues it as unique work
 * named by the tag, and saves a registered flag and a periodic flag in shared preferences. When
 * the work runs, doWork finds the tag, calls the handler and maps its TaskRunResult to a
 * WorkManager Result. It clears the registered flag once a one-time task succeeds or any task
 * fails. Cancel stops the unique work and clears the flag.
 */
package com.flipkart.shopsy.notification

import android.content.Context
import android.content.SharedPreferences
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkRequest
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.crash.CrashLogger
import app.log.Logger2
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

/**
 * Runs the TaskHandler registered for this work's tag. The tag is found in this process's map or
 * among the work's tags. Otherwise the work reports success without running anything.
 */
class FkPNTaskWorker(context: Context, workerParams: WorkerParameters) :
    Worker(context, workerParams) {

    override fun doWork(): Result {
        // tagMap only holds ids scheduled in this process, so after a restart the tag is the first
        // of the work's own tags that has a handler in taskHandlerMap. Handlers must therefore be
        // added again in the new process before the work runs.
        val tag = tagMap[this.id] ?: tags.firstOrNull { taskHandlerMap.containsKey(it) }
        var result = Result.success()
        if (tag != null) {
            val taskHandler = taskHandlerMap[tag] as TaskHandler
            val taskResult = taskHandler.runTask(applicationContext, inputData)
            when (taskResult) {
                TaskRunResult.RESULT_SUCCESS -> {
                    result = Result.success()
                    // Periodic work runs again after a success, so its registered flag stays true
                    // and only a one-time task is marked unregistered. A null answer, meaning no
                    // preferences, leaves the flag untouched.
                    val isPeriodic = isPeriodic(tag, applicationContext)
                    if (isPeriodic == false) {
                        saveTaskState(tag, false, applicationContext)
                    }
                }
                TaskRunResult.RESULT_FAILURE -> {
                    result = Result.failure()
                    saveTaskState(tag, false, applicationContext)
                }
                TaskRunResult.RESULT_RESCHEDULE -> {
                    // Retry leaves the stored state as it is, since WorkManager will run the work
                    // again.
                    result = Result.retry()
                }
            }
        }
        return result
    }

    companion object {

        /**
         * Created lazily by getPreferences and kept for the life of the process.
         */
        private var sharedPreferences: SharedPreferences? = null

        protected val taskHandlerMap = ConcurrentHashMap<String, TaskHandler>()
        protected val tagMap = ConcurrentHashMap<UUID, String>()

        /**
         * Synchronized so that concurrent callers create only one instance; once it is cached, the
         * context passed by later callers is ignored.
         */
        @Synchronized
        private fun getPreferences(context: Context): SharedPreferences? {
            if (sharedPreferences == null) {
                sharedPreferences = context.getSharedPreferences(
                    "FkPNTaskWorker", Context.MODE_PRIVATE
                )
            }
            return sharedPreferences
        }

        /**
         * The key is the bare tag: tag "sync" is stored under "sync", while savePeriodicFlag uses
         * "sync_periodic".
         */
        private fun saveTaskState(tag: String, isRegistered: Boolean, context: Context) {
            getPreferences(context)?.edit()?.putBoolean(tag, isRegistered)?.apply()
        }

        private fun savePeriodicFlag(tag: String, isPeriodic: Boolean, context: Context) {
            getPreferences(context)?.edit()?.putBoolean("${tag}_periodic", isPeriodic)?.apply()
        }

        private fun isPeriodic(tag: String, context: Context): Boolean? {
            // Returns false for a tag that was never scheduled, and null only when preferences
            // could not be obtained.
            return getPreferences(context)?.getBoolean("${tag}_periodic", false)
        }

        private fun checkTaskHandlerRegistered(tag: String) {
            if (taskHandlerMap.containsKey(tag).not()) {
                throw java.lang.IllegalStateException("Please add a task handler before you schedule a task")
            }
        }

        /**
         * TAG is always present; ERROR is added only when the throwable has a message.
         */
        private fun createErrorParams(tag: String, e: Throwable): HashMap<String, String> {
            val params = HashMap<String, String>()
            params.put("TAG", tag)
            e.message?.let {
                params.put("ERROR", it)
            }
            return params
        }

        /**
         * add task handler for a given tag
         */
        fun addTaskHandler(tag: String, handler: TaskHandler) {
            // A second call with the same tag replaces the earlier handler.
            taskHandlerMap.put(tag, handler)
        }

        /**
         * create a worker request from the given parameters
         */
        fun schedule(tag: String,
                     builder: WorkRequest.Builder<*, *>, context: Context, replaceExisting: Boolean) {
            // Runs outside the try, so a missing handler throws IllegalStateException to the
            // caller instead of being logged like other scheduling failures.
            checkTaskHandlerRegistered(tag)
            try {
                // The tag must be on the request before build so that doWork can still find it
                // among the work's tags when tagMap is empty.
                builder.addTag(tag)
                val request = builder.build()
                tagMap.put(request.id, tag)
                // Unique work is named by the tag, so KEEP leaves an already queued task with that
                // tag in place, while REPLACE cancels it in favour of the new request.
                val periodicExistingWorkPolicy = if (replaceExisting) ExistingPeriodicWorkPolicy.REPLACE else ExistingPeriodicWorkPolicy.KEEP
                val existingWorkPolicy = if (replaceExisting) ExistingWorkPolicy.REPLACE else ExistingWorkPolicy.KEEP

                if (request is PeriodicWorkRequest) {
                    WorkManager.getInstance(context).enqueueUniquePeriodicWork(tag, periodicExistingWorkPolicy, request)
                } else {
                    WorkManager.getInstance(context).enqueueUniqueWork(tag, existingWorkPolicy, request as OneTimeWorkRequest)
                }
                // Flags are written only after enqueue returns, so a thrown error leaves the
                // stored state unchanged.
                saveTaskState(tag, true, context)
                savePeriodicFlag(tag, builder is PeriodicWorkRequest.Builder, context)
                Logger2.debug("FkPNTaskWorker", "task scheduled for tag$tag")
            } catch (e: Throwable) {
                Logger2.error("FkPNTaskWorker", "scheduling failed")
                Logger2.printStackTrace(e)
                CrashLogger.logCustomEvents(
                    "WorkManagerSchedule",
                    createErrorParams(tag, e)
                )
            }
        }

        /**
         * cancel with tag.
         */
        fun cancel(context: Context, tag: String) {
            try {
                // Cancels by unique work name; the request's entry in tagMap is not removed here.
                WorkManager.getInstance(context).cancelUniqueWork(tag)
                saveTaskState(tag, false, context)
            } catch (e: Throwable) {
                Logger2.error("FkPNTaskWorker", "canceling failed")
                Logger2.printStackTrace(e)
                CrashLogger.logCustomEvents(
                    "WorkManagerCancel",
                    createErrorParams(tag, e)

                )
            }
        }
    }
}
