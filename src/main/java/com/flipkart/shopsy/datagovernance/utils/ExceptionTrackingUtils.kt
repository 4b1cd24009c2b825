/*
 * Helpers for exception reporting turn a Throwable into its class name, message and printed stack
 * trace. They also find the navigation context of the last started activity, and one of them
 * substitutes a context with page name and type None when none is found.
 */
package com.flipkart.shopsy.datagovernance.utils

import android.app.Activity

import com.flipkart.shopsy.analytics.PageName
import com.flipkart.shopsy.analytics.PageType
import com.flipkart.shopsy.datagovernance.ContextInfo
import com.flipkart.shopsy.datagovernance.NavigationContext
import com.flipkart.shopsy.datagovernance.NavigationStateHolder
import com.flipkart.shopsy.init.LastStartedActivityProvider

import java.io.PrintWriter
import java.io.StringWriter

class ExceptionTrackingUtils {

    companion object {

        @JvmStatic
        fun buildNavigationContext(
            lastStartedActivityProvider: LastStartedActivityProvider?
        ): NavigationContext {
            // This is null when the provider, its activity or its navigation state is absent, or
            // when the activity does not implement NavigationStateHolder.
            var navigationContext = (lastStartedActivityProvider?.lastStartedActivity as?
                    NavigationStateHolder)?.navigationState?.currentNavigationContext
            // The fallback means callers always get a non-null context carrying placeholder page
            // info.
            if (navigationContext == null) {
                navigationContext = NavigationContext()
                val contextInfo = ContextInfo().apply {
                    pageName = PageName.None.name
                    pageType = PageType.None.name
                }
                navigationContext.setContextInfo(contextInfo)
            }
            return navigationContext
        }

        @JvmStatic
        fun getExceptionName(throwable: Throwable): String {
            return throwable.javaClass.name
        }

        @JvmStatic
        fun getExceptionMessage(throwable: Throwable): String? {
            return throwable.message
        }

        @JvmStatic
        fun getExceptionStackTrace(throwable: Throwable): String {
            val stringWriter: StringWriter = StringWriter()
            // printStackTrace writes the whole trace, including causes, into the in-memory writer,
            // and toString returns it as one string.
            throwable.printStackTrace(PrintWriter(stringWriter))
            return stringWriter.toString()
        }

        /**
         * Unlike buildNavigationContext, this returns null instead of a fallback when no context
         * is found.
         */
        fun getNavigationContext(activity: Activity?): NavigationContext? {
            return (activity as? NavigationStateHolder)?.navigationState?.currentNavigationContext
        }
    }
}
