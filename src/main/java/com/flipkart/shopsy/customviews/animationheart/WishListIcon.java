/*
 * Wishlist heart view that draws a burst behind a centred ImageView. setImageResource with animate
 * true runs a 600 ms ValueAnimator whose 0..1 value is stored in progress. Each update rescales
 * the heart and invalidates, and onDraw reads progress to paint the expanding circle in the first
 * half or the dot rings in the second half. A progress of 1 means idle and nothing extra is drawn.
 * Colours and the scale factor are plain fields read at every draw, so changing them mid-run
 * affects the remaining frames.
 */
package com.flipkart.shopsy.customviews.animationheart;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * The wishlist heart. Setting its image with the animation on draws a burst around it (a circle
 * going from the start to the end color, then two rings of dots in the primary and secondary
 * colors) while the heart grows back to its size.
 */
public class WishListIcon extends FrameLayout {

    /**
     * Dots per ring, spaced 2π/7 radians apart.
     */
    private static final int DOTS = 7;
    private static final long DURATION_MS = 600;

    private final ImageView icon;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ArgbEvaluator argbEvaluator = new ArgbEvaluator();
    private int dotPrimaryColor = 0xFFFFC107;
    private int dotSecondaryColor = 0xFFFF5722;
    private int circleStartColor = 0xFFFF5722;
    private int circleEndColor = 0xFFFFC107;
    private ValueAnimator animator;
    /**
     * Starts at 1 so a newly created view draws no burst.
     */
    private float progress = 1f;
    private int animationScaleFactor = 2;

    public WishListIcon(Context context) {
        this(context, null);
    }

    public WishListIcon(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A FrameLayout skips onDraw by default; this turns it back on so the burst can be
        // painted.
        setWillNotDraw(false);
        icon = new ImageView(context);
        addView(icon, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public boolean isAnimating() {
        return animator != null && animator.isRunning();
    }

    /**
     * The heart's width and height, in dp.
     */
    public void setIconSize(int sizeDp) {
        // Converts dp to pixels: 24 dp at density 3 gives 72 px.
        int size = Math.round(sizeDp * getResources().getDisplayMetrics().density);
        LayoutParams params = (LayoutParams) icon.getLayoutParams();
        params.width = size;
        params.height = size;
        icon.setLayoutParams(params);
    }

    public void setImageResource(int resId, boolean animate) {
        icon.setImageResource(resId);
        if (animator != null) {
            // Cancelling a running animator also fires its end listener, which resets progress
            // before a new run starts.
            animator.cancel();
        }
        if (!animate) {
            // Without animation the heart snaps to full size and any burst disappears on the next
            // draw.
            progress = 1f;
            icon.setScaleX(1f);
            icon.setScaleY(1f);
            invalidate();
            return;
        }
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(DURATION_MS);
        animator.addUpdateListener(animation -> {
            progress = (float) animation.getAnimatedValue();
            // The heart stays at scale 0 for the first 30% of the run; after that, its share of
            // the remaining 70% goes through an overshoot curve of tension 4. At progress 0.65 the
            // input is 0.5, giving a scale of about 1.38, before the scale settles at 1.
            float scale = new OvershootInterpolator(4f).getInterpolation(Math.max(0f, (progress - 0.3f) / 0.7f));
            icon.setScaleX(scale);
            icon.setScaleY(scale);
            invalidate();
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Also runs after a cancel, so an interrupted burst is cleared.
                progress = 1f;
                invalidate();
            }
        });
        animator.start();
    }

    public void setDotPrimaryColor(int color) {
        dotPrimaryColor = color;
    }

    public void setDotSecondaryColor(int color) {
        dotSecondaryColor = color;
    }

    public void setCircleStartColorRes(int color) {
        circleStartColor = color;
    }

    public void setCircleEndColorRes(int color) {
        circleEndColor = color;
    }

    /**
     * How many times the heart's size the burst reaches, within the view's bounds.
     */
    public void setAnimationScaleFactor(int factor) {
        // Values below 1 are raised to 1, so the burst reaches at least the heart's own size.
        animationScaleFactor = Math.max(1, factor);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // onDraw runs before the children are drawn, so the burst lies behind the heart; when
        // idle, only the children appear.
        if (progress >= 1f) return;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // Half the heart's larger side times the factor, capped by half the view's smaller side: a
        // 72 px heart with factor 2 in a 200 x 120 view gives min(60, 72) = 60.
        float maxRadius = Math.min(Math.min(cx, cy), Math.max(icon.getWidth(), icon.getHeight()) / 2f * animationScaleFactor);
        if (progress < 0.5f) {
            // The circle grows and empties from the inside out.
            float t = progress / 0.5f;
            paint.setStyle(Paint.Style.STROKE);
            // The stroke thins from 0.6 of the radius plus 1 px toward 1 px as t goes from 0 to 1,
            // so the ring starts thick and hollows out.
            paint.setStrokeWidth(maxRadius * 0.6f * (1f - t) + 1f);
            paint.setColor((Integer) argbEvaluator.evaluate(t, circleStartColor, circleEndColor));
            // The circle's radius grows from 0 to 0.7 of maxRadius.
            canvas.drawCircle(cx, cy, maxRadius * 0.7f * t, paint);
        } else {
            // Two rings of dots fly outwards and shrink.
            float t = (progress - 0.5f) / 0.5f;
            paint.setStyle(Paint.Style.FILL);
            for (int i = 0; i < DOTS; i++) {
                double angle = 2 * Math.PI * i / DOTS;
                // The outer ring moves from 0.6 to 1.0 of maxRadius and the inner ring from 0.5 to
                // 0.8, while the dots shrink from 0.08 of it to nothing; at t = 0.5 the outer dots
                // sit at 0.8.
                float outer = maxRadius * (0.6f + 0.4f * t);
                float inner = maxRadius * (0.5f + 0.3f * t);
                float dot = maxRadius * 0.08f * (1f - t);
                paint.setColor(dotPrimaryColor);
                canvas.drawCircle(cx + (float) (outer * Math.cos(angle)), cy + (float) (outer * Math.sin(angle)), dot, paint);
                paint.setColor(dotSecondaryColor);
                // The inner ring is turned by 0.3 radians and its dots are 80% of the outer dots'
                // size, so the two rings' dots are offset from each other.
                canvas.drawCircle(cx + (float) (inner * Math.cos(angle + 0.3)), cy + (float) (inner * Math.sin(angle + 0.3)), dot * 0.8f, paint);
            }
        }
    }
}
