/*
 * Collects static view helpers with no shared state: height animations that expand or collapse a
 * view, recursive searches for views by tag, a view's offset inside an ancestor, scrolling a child
 * into view, a Proteus-built alert dialog, a placeholder JSON layout and WebView setup. Scrolling
 * flows from scrollToViewAfterLayout to scrollToView, which picks the vertical or horizontal
 * helper by the type of the view's grandparent. Each helper computes the visible window and posts
 * a smooth scroll to the calling thread's Looper.
 */
package com.flipkart.shopsy.wike.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Point;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.HorizontalScrollView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.flipkart.logging.AppLogger;
import com.flipkart.layoutengine.builder.ProteusBuilder;
import com.flipkart.layoutengine.view.ProteusLayout;
import com.flipkart.layoutengine.toolbox.Styles;
import com.flipkart.mapi.model.component.data.renderables.WidgetType;
import com.flipkart.shopsy.init.FlipkartApplication;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Util methods related to views.
 */
public class ViewUtils {

    /**
     * Shrinks the view linearly from its current measured height to zero over duration
     * milliseconds, then hides it with GONE. Example: a 200px view at interpolated time 0.25 is
     * set to 200 − 50 = 150px. The layout height is not restored, so the view keeps the last fixed
     * height it was given.
     */
    public static void collapse(final View v, int duration) {
        final int initialHeight = v.getMeasuredHeight();

        Animation a = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                // The final frame hides the view instead of setting its height to 0.
                if (interpolatedTime == 1) {
                    v.setVisibility(View.GONE);
                } else {
                    v.getLayoutParams().height = initialHeight - (int) (initialHeight * interpolatedTime);
                    v.requestLayout();
                }
            }

            // Reports that this animation changes the view's bounds.
            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };
        a.setDuration(duration);
        v.startAnimation(a);
    }

    /**
     * Uses the copy constructor, so the caller can change the returned params without changing the
     * object passed in.
     */
    public static RelativeLayout.LayoutParams copyLayoutParams(RelativeLayout.LayoutParams layoutParams) {
        return new RelativeLayout.LayoutParams(layoutParams);
    }

    /**
     * Keeps the dialog builder together with the inflated Proteus layout, so callers can show the
     * dialog and still reach the layout.
     */
    public static class ProteusAlertDialog {
        public final AlertDialog.Builder builder;
        public final ProteusLayout view;

        public ProteusAlertDialog(final AlertDialog.Builder builder, final ProteusLayout view) {
            this.builder = builder;
            this.view = view;
        }
    }
    /**
     * Create AlertDialog with Proteus for Dynamic XML inflate.
     */
    public static ProteusAlertDialog createProteusAlertDialogBuilder(final Context context, final ProteusBuilder proteusBuilder, final View layout, final JsonObject data, final JsonObject extras, final Styles styles) {
        final AlertDialog.Builder dialog = new AlertDialog.Builder(context);
        // The layout is built with the given data, extras and styles before it is set as the
        // dialog's content; the dialog is not created or shown here.
        final ProteusLayout proteusLayout = proteusBuilder.build(layout, data, extras, 0, styles);
        dialog.setView(proteusLayout.getView());
        return new ProteusAlertDialog(dialog, proteusLayout);
    }

    /**
     * Builds a minimal layout object holding only the string form of WidgetType.UNKNOWN as its
     * type and the given id.
     */
    public static JsonObject createUnknownTypeLayout(final String id) {
        JsonObject unknonwComponent = new JsonObject();
        unknonwComponent.addProperty("type", WidgetType.UNKNOWN.toString());
        unknonwComponent.addProperty("id", id);
        return unknonwComponent;
    }

    /**
     * Measures the view first so that getMeasuredHeight gives the height to grow to. It then
     * starts the view at 1px and makes it visible before animating to that height over duration
     * milliseconds.
     */
    public static void expand(final View v, int duration) {
        final int targetHeight;

        v.measure(-1, -2);
        targetHeight = v.getMeasuredHeight();
        v.getLayoutParams().height = 1;
        
        v.setVisibility(View.VISIBLE);
        Animation a = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                // The last frame sets the height to WRAP_CONTENT instead of a fixed value, so
                // later content changes still resize the view. Mid-way, a 300px target at 0.5 is
                // 150px.
                v.getLayoutParams().height = interpolatedTime == 1 ? ViewGroup.LayoutParams.WRAP_CONTENT : (int) (targetHeight * interpolatedTime);
                v.requestLayout();
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };

        a.setDuration(duration);
        v.startAnimation(a);
    }

    /**
     * Gets the position of the view with respect to a ancestor
     * @param child View for which position is needed
     * @param ancestor to which you need the position of the view
     * @return Point with coordinates of view with respect to ancestor
     */
    public static Point getRelativePosition(View child, View ancestor) {
        // Starts from the child's own offset and adds each parent's left and top until reaching
        // the ancestor, whose own offset is excluded; if the ancestor is never met, the loop stops
        // at a null parent. Example: a child at (10, 20) inside a parent at (5, 5) that sits
        // directly under the ancestor gives (15, 25).
        int x = child.getLeft(), y = child.getTop();
        View parent = child;
        while((parent=(View)parent.getParent()) != ancestor && parent != null) {
            x += parent.getLeft();
            y += parent.getTop();
        }
        return new Point(x, y);
    }

    /**
     * Searches depth-first below root, excluding root itself, and adds a group's matching
     * descendants before the group itself. The caller's Comparator decides a match, and views with
     * null tags are never passed to it.
     */
    public static List<View> getViewsByTag(ViewGroup root, Comparator tag) {
        ArrayList<View> views = new ArrayList<>();
        final int childCount = root.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = root.getChildAt(i);
            if (child instanceof ViewGroup) {
                views.addAll(getViewsByTag((ViewGroup) child, tag));
            }

            final Object tagObj = child.getTag();
            if (tagObj != null && tag.isEquals(tagObj)) {
                views.add(child);
            }
        }
        return views;
    }

    /**
     * Same traversal as the Comparator version, matching by equals against the given string.
     */
    public static List<View> getViewsByTag(ViewGroup root, String tag) {
        ArrayList<View> views = new ArrayList<>();
        final int childCount = root.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = root.getChildAt(i);
            if (child instanceof ViewGroup) {
                views.addAll(getViewsByTag((ViewGroup) child, tag));
            }

            final Object tagObj = child.getTag();
            if (tagObj != null && tagObj.equals(tag)) {
                views.add(child);
            }
        }
        return views;
    }

    /**
     * Lets callers match tags by any rule, not just string equality.
     */
    public interface Comparator {
        boolean isEquals(Object actualTagValue);
    }

    /**
     * Removes a view from it's parent.
     * @param view View for which the parent is removed
     */
    public static void removeParent(View view) {
        // Treats any parent as a ViewGroup; a view with no parent is left alone.
        ViewParent parent = view.getParent();
        if(parent != null) {
            ViewGroup parentView = (ViewGroup) parent;
            parentView.removeView(view);
        }
    }

    /**
     * Computes the visible window of the scroll view, shrunk by the fading edge at each side, and
     * scrolls only as far as needed to bring the view into it. Example: scrollX 0, width 300 and
     * fading edge 10 give a window of 10 to 290; a view spanning 280 to 320 scrolls right by 320 −
     * 290 = 30px.
     */
    private static void scrollToHorizontal(final View view, final HorizontalScrollView horizontal) {
        int fadingEdge = horizontal.getHorizontalFadingEdgeLength();

        final int leftEdge = horizontal.getScrollX() + fadingEdge;
        final int rightEdge = horizontal.getScrollX() + horizontal.getWidth() - fadingEdge;

        final int viewLeft = view.getLeft();
        final int viewRight = view.getRight();

        // Returns early only when the view clears the window by a further fading-edge length on
        // both sides, so a view close to an edge is still checked in the posted runnable.
        if (leftEdge + fadingEdge < viewLeft && rightEdge > (viewRight + fadingEdge)) {
            return;
        }

        // The edges are captured now, and the scroll itself runs later on this thread's Looper.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                // Left overflow takes priority: a negative delta scrolls back to the view's left
                // edge; otherwise a positive delta reaches its right edge.
                if (leftEdge > viewLeft || rightEdge < viewRight) {
                    int delta;
                    if(leftEdge > viewLeft) {
                        delta = viewLeft - leftEdge;
                    } else {
                        delta = viewRight - rightEdge;
                    }
                    horizontal.smoothScrollBy(delta, 0);
                }
            }
        });
    }

    /**
     * Vertical counterpart of scrollToHorizontal: the window runs from scrollY plus the fading
     * edge to scrollY plus height minus the fading edge, and the delta aligns the view's top or
     * bottom with it.
     */
    private static void scrollToVertical(final View view, final ScrollView scroll) {

        int fadingEdge = scroll.getVerticalFadingEdgeLength();

        final int topEdge = scroll.getScrollY() + fadingEdge;
        final int bottomEdge = scroll.getScrollY() + scroll.getHeight() - fadingEdge;

        final int viewTop = view.getTop();
        final int viewBottom = view.getBottom();

        if (topEdge + fadingEdge < viewTop && bottomEdge > (viewBottom + fadingEdge)) {
            return;
        }

        new Handler().post(new Runnable() {
            @Override
            public void run() {
                if (topEdge > viewTop || bottomEdge < viewBottom) {
                    int delta;
                    if (topEdge > viewTop) {
                        delta = viewTop - topEdge;
                    } else {
                        delta = viewBottom - bottomEdge;
                    }
                    scroll.smoothScrollBy(0, delta);
                }
            }
        });
    }

    /**
     * Works only when the view's grandparent is the scroll container, because the helpers compare
     * the view's own top or left with the grandparent's scroll offset; otherwise an error is
     * logged and nothing scrolls.
     */
    public static void scrollToView(final View view) {
        View parent = (View) view.getParent();
        if(parent == null) {
            AppLogger.error("ViewUtils", "Grandparent of the target View must be a ScrollView or HorizontalScrollView.");
            return;
        }

        View grandParent = (View) parent.getParent();
        if (grandParent == null) {
            AppLogger.error("ViewUtils", "Grandparent of the target View must be a ScrollView or HorizontalScrollView.");
            return;
        }

        if (grandParent instanceof ScrollView) {
            scrollToVertical(view, (ScrollView) grandParent);
        } else if (grandParent instanceof HorizontalScrollView) {
            scrollToHorizontal(view, (HorizontalScrollView) grandParent);
        } else {
            AppLogger.error("ViewUtils", "Grandparent of the target View must be a ScrollView or HorizontalScrollView.");
        }
    }

    /**
     * This method adds an OnLayoutChangeListeners to the given view.
     * It automatically removes the view when the first layout change event is callbacked to us
     * and tries to scroll to the given view. This makes sure that the parent (ScrollView) scrolls
     * only when it knows that the changes in the height of the child (this view) are complete. Hence,
     * it prevents the scrollView from scrolling multiple times while doing so.
     *
     * @param view The view to be scrolled after layout is complete
     */
    public static void scrollToViewAfterLayout(final View view) {
        // The listener removes itself after its first callback, so the scroll happens once, on the
        // first layout change after this call.
        view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                ViewUtils.scrollToView(view);
                view.removeOnLayoutChangeListener(this);
            }
        });
    }

    /**
     * Enables JavaScript, sets the session's user agent and UTF-8 default encoding, and installs a
     * plain WebChromeClient.
     */
    public static void setupWebView(WebView webView){
        WebSettings  webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUserAgentString(FlipkartApplication.getSessionManager().getUserAgent());
        webSettings.setDefaultTextEncodingName("utf-8");
        webView.setWebViewClient(new WebViewClient(){
            // Every navigation is loaded inside the same WebView and reported as handled, so no
            // link leaves it.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

        });
        webView.setWebChromeClient(new WebChromeClient());

    }
}
