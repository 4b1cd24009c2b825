/*
 * Builds and shows one tooltip in a popup window beside an anchor view. The fluent setters only
 * record options. A call to show posts a delayed task on the anchor, which builds the content,
 * measures it, works out screen coordinates and opens the window. Only one window is open at a
 * time, and it stays in window until hide clears it. When a duration is set, close runs after it,
 * and close then tells the hide listener.
 */
package com.flipkart.tooltip;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * Builds a tooltip shown in a popup window beside an anchor view: either a text bubble or a
 * custom view, placed by position, alignment and translation, shown after a delay and closed
 * after its duration.
 */
public class TooltipBuilder {

    public enum Position { TOP, BOTTOM, LEFT, RIGHT, CENTER }

    public enum Alignment { START, END, CENTER }

    /** Runs when the tooltip window is shown or hidden, with the tooltip's content view. */
    public interface TooltipListener {
        void onEvent(View view);
    }

    public interface TooltipAnimation {
        void animateEnter(View view, Animator.AnimatorListener animatorListener);

        void animateExit(View view, Animator.AnimatorListener animatorListener);
    }

    /** Fades the content in and out. */
    public static class DefaultTooltipAnimation implements TooltipAnimation {
        @Override
        public void animateEnter(View view, Animator.AnimatorListener animatorListener) {
            fade(view, 0f, 1f, animatorListener);
        }

        @Override
        public void animateExit(View view, Animator.AnimatorListener animatorListener) {
            fade(view, 1f, 0f, animatorListener);
        }

        private static void fade(View view, float from, float to, Animator.AnimatorListener listener) {
            ObjectAnimator animator = ObjectAnimator.ofFloat(view, View.ALPHA, from, to).setDuration(200);
            if (listener != null) animator.addListener(listener);
            animator.start();
        }
    }

    private final View parent;
    private final View anchor;
    private View customView;
    private String text;
    private Integer bubbleColor;
    private Integer textColor;
    /**
     * The value -1 means no size was set, so the text view keeps its default size. The textSize
     * value is read only when the unit is zero or more.
     */
    private int textSizeUnit = -1;
    private float textSize;
    private final int[] padding = new int[4];
    private Position position = Position.BOTTOM;
    private Alignment alignment = Alignment.CENTER;
    /**
     * Long.MAX_VALUE means the tooltip stays until hide or close is called. Any other value
     * schedules close that many milliseconds after the tooltip shows.
     */
    private long duration = Long.MAX_VALUE;
    private long delay;
    private int translationX;
    private int translationY;
    private TooltipAnimation animation = new DefaultTooltipAnimation();
    private TooltipListener displayListener;
    private TooltipListener hideListener;
    private PopupWindow window;
    /**
     * These are kept as fields because removeCallbacks matches by instance, so they must be the
     * same objects that were posted.
     */
    private final Runnable showRunnable = this::showNow;
    private final Runnable closeRunnable = this::close;

    private TooltipBuilder(View parent, View anchor) {
        this.parent = parent;
        this.anchor = anchor;
    }

    public static TooltipBuilder on(View anchor) {
        return new TooltipBuilder(anchor, anchor);
    }

    public static TooltipBuilder on(View parent, View anchor) {
        return new TooltipBuilder(parent, anchor);
    }

    public TooltipBuilder customView(View view) { customView = view; return this; }

    public TooltipBuilder text(String text) { this.text = text; return this; }

    public TooltipBuilder showBubble(int color) { bubbleColor = color; return this; }

    public TooltipBuilder textColor(int color) { textColor = color; return this; }

    public TooltipBuilder textSize(int unit, float size) { textSizeUnit = unit; textSize = size; return this; }

    public TooltipBuilder padding(int left, int top, int right, int bottom) {
        padding[0] = left; padding[1] = top; padding[2] = right; padding[3] = bottom;
        return this;
    }

    public TooltipBuilder position(Position position) { this.position = position; return this; }

    public TooltipBuilder align(Alignment alignment) { this.alignment = alignment; return this; }

    public TooltipBuilder duration(long duration) { this.duration = duration; return this; }

    public TooltipBuilder delay(long delay) { this.delay = delay; return this; }

    public TooltipBuilder translation(int x, int y) { translationX = x; translationY = y; return this; }

    public TooltipBuilder animation(TooltipAnimation animation) { this.animation = animation; return this; }

    public TooltipBuilder onDisplay(TooltipListener listener) { displayListener = listener; return this; }

    public TooltipBuilder onHide(TooltipListener listener) { hideListener = listener; return this; }

    public long getDelay() { return delay; }

    /** Shows the tooltip after the given delay in milliseconds. */
    public void show(long delayMillis) {
        // A pending show is dropped first, so repeated calls leave only one task scheduled and the
        // last delay wins.
        anchor.removeCallbacks(showRunnable);
        anchor.postDelayed(showRunnable, Math.max(0, delayMillis));
    }

    private View content() {
        View view = customView;
        if (view == null) {
            TextView textView = new TextView(anchor.getContext());
            textView.setText(text);
            if (textColor != null) textView.setTextColor(textColor);
            if (textSizeUnit >= 0) textView.setTextSize(textSizeUnit, textSize);
            view = textView;
        }
        // Padding is applied to a custom view as well, replacing its own padding. All four sides
        // default to 0.
        view.setPadding(padding[0], padding[1], padding[2], padding[3]);
        if (bubbleColor != null) {
            GradientDrawable bubble = new GradientDrawable();
            bubble.setColor(bubbleColor);
            // Sets an 8 dp corner radius, converted to pixels. At density 2.0 that is 16 px.
            bubble.setCornerRadius(8 * anchor.getResources().getDisplayMetrics().density);
            view.setBackground(bubble);
        }
        // A view that still has a parent cannot become popup content, so it is first detached from
        // any parent it has.
        if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
        return view;
    }

    private void showNow() {
        // Does nothing while a tooltip is already open, or while the anchor is not attached and so
        // has no window to show over.
        if (window != null || !anchor.isAttachedToWindow()) return;
        View view = content();
        // Measures the content at its natural size, so its width and height are known before it is
        // placed.
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int w = view.getMeasuredWidth(), h = view.getMeasuredHeight();
        int[] at = new int[2];
        anchor.getLocationOnScreen(at);
        int aw = anchor.getWidth(), ah = anchor.getHeight();
        int x = at[0], y = at[1];
        boolean vertical = position == Position.TOP || position == Position.BOTTOM;
        int along = alignment == Alignment.START ? 0 : alignment == Alignment.END ? 1 : -1;
        if (vertical) {
            // Alignment along the anchor's width: START lines up the left edges, END the right
            // edges, and CENTER centres the tooltip. For a 100 px anchor and a 60 px tooltip, END
            // adds 40 and CENTER adds 20.
            x += along == 0 ? 0 : along == 1 ? aw - w : (aw - w) / 2;
            // TOP puts the tooltip's bottom on the anchor's top edge. BOTTOM puts the tooltip's
            // top on the anchor's bottom edge.
            y += position == Position.TOP ? -h : ah;
        } else if (position == Position.CENTER) {
            // CENTER ignores alignment. The offsets go negative when the tooltip is larger than
            // the anchor.
            x += (aw - w) / 2;
            y += (ah - h) / 2;
        } else {
            // LEFT puts the tooltip's right edge on the anchor's left edge, and RIGHT does the
            // reverse. Alignment then works on the vertical axis.
            x += position == Position.LEFT ? -w : aw;
            y += along == 0 ? 0 : along == 1 ? ah - h : (ah - h) / 2;
        }
        window = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The coordinates come from getLocationOnScreen, so NO_GRAVITY puts the window's top-left
        // corner there, shifted by the translation.
        window.showAtLocation(parent, Gravity.NO_GRAVITY, x + translationX, y + translationY);
        if (animation != null) animation.animateEnter(view, null);
        if (displayListener != null) displayListener.onEvent(view);
        // The auto close is posted on the anchor, so hide can cancel it.
        if (duration != Long.MAX_VALUE) anchor.postDelayed(closeRunnable, duration);
    }

    /** Dismisses a visible tooltip and a pending show without telling the hide listener. */
    public void hide() {
        anchor.removeCallbacks(showRunnable);
        anchor.removeCallbacks(closeRunnable);
        if (window != null) {
            window.dismiss();
            window = null;
        }
    }

    /** Dismisses the tooltip and tells the hide listener when one was visible. */
    public void close() {
        // The content view is read before hide clears window, so the listener gets the view that
        // was shown.
        View view = window != null ? window.getContentView() : null;
        hide();
        if (view != null && hideListener != null) hideListener.onEvent(view);
    }

    /** Closes the tooltip and drops the listeners and the custom view. */
    public void destroy() {
        // Closing first lets the hide listener run before it is dropped.
        close();
        displayListener = null;
        hideListener = null;
        customView = null;
    }
}
