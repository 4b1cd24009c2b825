/*
 * Keeps WebViews in a list whose last element is active, and always holds at least the initial
 * view. currentlyInView counts how many of the newest views are currently drawn, capped at
 * viewLimit. Adding at the cap detaches the view just below the drawn window. Removing pops a
 * view, redraws the new top if nothing is left drawn, and resumes it.
 */
package com.flipkart.ultra.container.v2.engine.views;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebView;

import java.util.ArrayList;

public class WebViewStack extends ViewStack<WebView> {
    private int viewLimit;
    private int currentlyInView;

    WebViewStack(Context context, ViewCallback callback, int webViewWindowLimit) {
        super(context, callback);
        // A limit of 0 falls back to 5 windows.
        viewLimit = webViewWindowLimit == 0 ? 5 : webViewWindowLimit;
    }

    @Override
    protected void initializeStack() {
        viewStack = new ArrayList<>();
        WebView webView = new WebView(context);
        viewStack.add(webView);
        // The initial view counts as drawn, although no onAddView is sent for it here.
        currentlyInView = 1;
    }

    @Override
    public void restoreView() {
        int beginIndex = 0;
        // Reattaches only the newest viewLimit views, oldest first. For example, with 7 views and
        // a limit of 5, indices 2 to 6 are reattached. Each view is detached from any current
        // parent first, because a view can have only one parent.
        if(viewStack.size() > viewLimit) {
            beginIndex = viewStack.size() - viewLimit;
        }
        for(int i = beginIndex; i < viewStack.size(); i ++) {
            View v = viewStack.get(i);
            ViewParent vParent = v.getParent();
            if(vParent != null) {
                ((ViewGroup)vParent).removeView(v);
            }
            if(callback != null) {
                callback.onAddView(v);
            }
        }
    }

    @Override
    public boolean addView(WebView webView) {
        final WebView currentView = getCurrentView();

        boolean result = viewStack.add(webView);
        if(result) {
            // At the cap, the view just below the drawn window is detached. For example, with a
            // limit of 5 and 6 views after the add, index 6-5-1=0 is removed, so the count stays
            // at 5.
            if(currentlyInView == viewLimit) {
                WebView toBeRemovedView = viewStack.get(viewStack.size() - viewLimit - 1);
                if(callback != null) {
                    callback.onRemoveView(toBeRemovedView);
                }
                currentlyInView --;
            }
            // The previous top is paused before the new view is shown.
            currentView.onPause();
            if(callback != null) {
                callback.onAddView(webView);
            }
            currentlyInView ++;
        }
        return result;
    }

    @Override
    public WebView getCurrentView() {
        if(viewStack == null || viewStack.size() == 0) {
            throw new IllegalStateException("viewStack cannot be empty");
        }
        return viewStack.get(viewStack.size() - 1);
    }

    @Override
    public void removeView(WebView webView) {
        // An index above 0 means the bottom view is never removed, and a view that is not in the
        // list (-1) is ignored.
        if(viewStack.indexOf(webView) > 0) {
            viewStack.remove(webView);
            if(callback != null) {
                callback.onRemoveView(webView);
            }
            currentlyInView --;

            // The case when the removed view ends up removing other drawn view as well
            if(currentlyInView == 0) {
                if(callback != null) {
                    callback.onAddView(getCurrentView());
                }
                currentlyInView ++;
            }
            WebView currentView = getCurrentView();
            currentView.onResume();
        }
    }
}
