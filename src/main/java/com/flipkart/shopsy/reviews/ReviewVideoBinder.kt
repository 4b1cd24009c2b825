/*
 * Contract for filling a review video view from a container and optional widget details.
 */
package com.flipkart.shopsy.reviews

import app.model12.Container
import app.database.WidgetDetails

interface ReviewVideoBinder {
    fun bindData(reviewVideo: Container, widgetDetails: WidgetDetails?)
}
