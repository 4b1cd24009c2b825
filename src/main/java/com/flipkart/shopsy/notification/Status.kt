/*
 * Outcome of a tracking payload, fixed by which NotificationBuilder constructor runs.
 */
package com.flipkart.shopsy.notification

enum class Status {
    SUCCESS,
    FAILURE
}
