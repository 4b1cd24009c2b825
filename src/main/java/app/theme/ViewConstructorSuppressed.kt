/*
 * An empty class annotated to suppress Android lint's ViewConstructor check.
 */
package app.theme

import android.annotation.SuppressLint

@SuppressLint(value = ["ViewConstructor"])
class ViewConstructorSuppressed
