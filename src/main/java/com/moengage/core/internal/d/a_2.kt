/*
 * Declares two methods, a and b, each taking a Context, no result.
 */
package com.moengage.core.internal.d

import android.content.Context

interface a_2 {
    fun a(context: Context)

    fun b(context: Context)
}
