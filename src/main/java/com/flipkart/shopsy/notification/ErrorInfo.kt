/*
 * Holds a failure's class name and an optional message, which NotificationBuilder's failure
 * constructor puts into the tracking payload.
 */
package com.flipkart.shopsy.notification

data class ErrorInfo(val errorClassName: String, val errorMessage: String?)
