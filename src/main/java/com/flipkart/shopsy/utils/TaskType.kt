/*
 * Names two task kinds, each carrying its string form in type.
 */
package com.flipkart.shopsy.utils

enum class TaskType(val type: String) {
    TASK_USER_STATE("userState"),
    TASK_APP_CONFIG("appConfig")
}
