/*
 * Three task kinds, each paired with a fixed string key.
 */
package com.flipkart.shopsy.notification

enum class TaskType(val key: String) {
    PN_TASK_TAG("PullNotification"),
    PN_TASK_TAG_CHARGING("PullNotificationCharging"),
    PN_EVENT_TASK_TAG("PullNotificationEvent");
}
