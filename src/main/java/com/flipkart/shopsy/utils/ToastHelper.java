/*
 * Shows toasts for callers and can tear down a toast overlay attached to an activity's decor view.
 * Every error-toast overload funnels into the synchronized five-argument version. That version
 * drops calls with a null activity or an empty message and posts a plain toast on the UI thread.
 */
package com.flipkart.shopsy.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.google.android.material.appbar.AppBarLayout;

import app.log.Logger2;

public class ToastHelper
{
    /**
     * Shared static state that removeOverlay detaches from the decor view.
     */
    static View overlayView;
    private static Thread toastThread;

    static void removeOverlay(final Activity activity)
    {
        if (toastThread != null)
        {
            // The thread is interrupted and the field cleared before the UI work, so a later
            // dismiss does not interrupt the same thread again.
            toastThread.interrupt();
            toastThread = null;
        }

        // Finishing activities are skipped, and nothing is posted when there is no overlay to
        // remove.
        if (activity != null && !activity.isFinishing() && overlayView != null)
        {
            activity.runOnUiThread(new Runnable()
            {
                @Override
                public void run()
                {
                    try
                    {
                        View root = activity.getWindow().getDecorView();
                        if (root != null)
                        {
                            ((ViewGroup)root).removeView(overlayView);
                            // Remove any stale toast overlay (if not removed already)
                            View oldView = root.findViewWithTag("toast_overlay");
                            if (oldView != null)
                            {
                                ((ViewGroup)root).removeView(oldView);
                            }
                        }
                    }
                    catch (Exception e)
                    {
                        // Any exception from casting the decor view or removing views is logged
                        // rather than thrown, because this runs inside a runnable posted to the UI
                        // thread.
                        Logger2.printStackTrace(e);
                    }
                }
            });
        }
    }

    public static void dismissToast(Activity activity)
    {
        removeOverlay(activity);
    }

    public static void showErrorToastMessage(int resourceId, Activity context, boolean lengthLong)
    {
        if (context != null)
        {
            showErrorToastMessage(context.getString(resourceId), context, lengthLong, 74, null);
        }
    }

    public static void showToast(Context context, String message, boolean lengthLong)
    {
        // The toast is built with the application context, so it holds no reference to the
        // caller's activity.
        Toast.makeText(context.getApplicationContext(), message, lengthLong ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    public static void showErrorToastMessage(final String errorMessage, final Activity activity, final boolean isLong)
    {
        showErrorToastMessage(errorMessage, activity, isLong, 74, null);
    }

    public static void showErrorToastMessage(final String errorMessage, final Activity activity, final boolean isLong, final AppBarLayout parentView)
    {
        showErrorToastMessage(errorMessage, activity, isLong, 74, parentView);
    }

    public static void showErrorToastMessage(final String errorMessage, final Activity activity, final boolean isLong, boolean isOtpLayout)
    {
        if(isOtpLayout){
            // OTP layouts pass a height limit of 24 instead of the 74 that the other overloads
            // use.
            showErrorToastMessage(errorMessage, activity, isLong, 24, null);
        }else{
            showErrorToastMessage(errorMessage, activity, isLong, 74, null);
        }
    }

    public static synchronized void showErrorToastMessage(final String errorMessage, final Activity activity, final boolean isLong, final int appBarHeightLimit, final AppBarLayout parentView)
    {
        if (activity == null || StringUtils.isNullOrEmpty(errorMessage))
        {
            return;
        }

        // Posting to the UI thread lets callers on background threads use this; the toast itself
        // is created only when the runnable runs.
        activity.runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                showToast(activity, errorMessage, isLong);
            }
        });
    }
}
