/*
 * Contract for background work: runTask performs one run, rescheduleTask re-creates its schedule.
 */
package com.flipkart.shopsy.notification;

import android.content.Context;

import androidx.work.Data;

public interface TaskHandler {
    void rescheduleTask(Context context);
    TaskRunResult runTask(Context context, Data inputData);
}
