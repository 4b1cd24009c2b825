/*
 * Asks Google Play for an in-app review. It requests a ReviewInfo from a ReviewManager, and when
 * that task completes, launchReview either starts the review flow on the given activity or reports
 * failure. Callbacks run later from task listeners, and only exceptions thrown while creating the
 * manager or the request are caught here.
 */
package com.flipkart.shopsy.inappreview

import android.app.Activity
import android.content.Context
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import app.log.Logger2
import com.google.android.gms.tasks.Task

open class InAppReviewManager(private val context: Context) {

    fun triggerInAppReview(activity: Activity, onSuccess: (() -> Unit)? = null, onFailure: (() -> Unit)? = null) {
        try {
            val reviewManager: ReviewManager = ReviewManagerFactory.create(context)
            val requestReviewFlow: Task<ReviewInfo> = reviewManager.requestReviewFlow()

            // This listener runs after the method has returned, so the surrounding try block does
            // not cover exceptions thrown inside it.
            requestReviewFlow.addOnCompleteListener { request ->
                launchReview(reviewManager, activity, onFailure, onSuccess, request)
            }
        } catch (e: Exception) {
            Logger2.error("InAppReviewManager", e.message)
            onFailure?.invoke()
        }
    }

    companion object {
        private fun launchReview(
            reviewManager: ReviewManager,
            activity: Activity,
            onFailure: (() -> Unit)?,
            onSuccess: (() -> Unit)?,
            request: Task<ReviewInfo>
        ) {
            // A failed request ends here with onFailure; the review flow is launched only with a
            // ReviewInfo from a successful request.
            if (request.isSuccessful) {
                val reviewInfo: ReviewInfo = request.result
                val flow: Task<Void?> = reviewManager.launchReviewFlow(activity, reviewInfo)
                // onReviewFlowDone ignores the task, so onSuccess runs whenever the flow task
                // completes.
                flow.addOnCompleteListener { task ->
                    onReviewFlowDone(onSuccess, task)
                }
                flow.addOnFailureListener { e ->
                    onReviewFlowError(onFailure, e)
                }
            } else {
                onFailure?.invoke()
            }
        }

        private fun onReviewFlowDone(onSuccess: (() -> Unit)?, task: Task<*>) {
            onSuccess?.invoke()
        }

        private fun onReviewFlowError(onFailure: (() -> Unit)?, e: Exception?) {
            onFailure?.invoke()
        }
    }
}
