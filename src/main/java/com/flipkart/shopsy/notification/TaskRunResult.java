/*
 * The three outcomes a task run can report.
 */
package com.flipkart.shopsy.notification;

public enum TaskRunResult {

    RESULT_FAILURE,

    RESULT_SUCCESS,

    RESULT_RESCHEDULE
}
