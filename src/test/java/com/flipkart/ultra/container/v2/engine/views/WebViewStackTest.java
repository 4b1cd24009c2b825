/*
 * Checks that a WebViewStack, after more popups than it keeps attached have been added and then
 * removed newest-first, leaves only its first page shown. The ViewCallback mirrors the stack's add
 * and remove calls into the shown list, so the final list is exactly what the stack reports as
 * attached.
 */
package com.flipkart.ultra.container.v2.engine.views;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.webkit.WebView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A page opens more pop-up windows than the stack keeps attached, and the user goes back through
 * all of them.
 */
@RunWith(RobolectricTestRunner.class)
public class WebViewStackTest {

    @Test
    public void goingBackThroughEveryPopupShowsTheFirstPage() {
        Context context = RuntimeEnvironment.getApplication();
        final List<View> shown = new ArrayList<>();
        WebViewStack stack = new WebViewStack(context, new ViewStack.ViewCallback() {
            @Override
            public void onAddView(View view) {
                shown.add(view);
            }

            @Override
            public void onRemoveView(View view) {
                shown.remove(view);
            }
        }, 0);
        // The first page is put into shown by hand, so the list starts out matching what is on
        // screen before any popup is added; the final assertion depends on it being there.
        WebView firstPage = stack.getCurrentView();
        shown.add(firstPage);

        List<WebView> popups = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            WebView popup = new WebView(context);
            popups.add(popup);
            stack.addView(popup);
        }
        // Popups are removed from the last added to the first, the order in which a user going
        // Back would close them.
        for (int i = popups.size() - 1; i >= 0; i--) {
            stack.removeView(popups.get(i));
        }

        assertEquals(Collections.singletonList(firstPage), shown);
    }
}
