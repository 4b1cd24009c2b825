/*
 * Maps progress t to 1 − (1 − t)², fast then slowing: 0.5 gives 0.75.
 */
package com.flipkart.shopsy.voice.view

import android.view.animation.Interpolator
import kotlin.math.pow

class QuadraticDecelerateInterpolator : Interpolator {
    override fun getInterpolation(input: Float): Float = (1.0f - (1.0f - input).pow(2))
}
