/*
 * Names the image library recorded in a NotificationBuilder tracking payload.
 */
package com.flipkart.shopsy.notification

enum class Library {
    GLIDE,
    FRESCO
}
