/*
 * Declares one method that takes an Android Context and returns nothing.
 */
package com.moengage.core.c

import android.content.Context

interface a_2 {
    fun a(context: Context)
}
