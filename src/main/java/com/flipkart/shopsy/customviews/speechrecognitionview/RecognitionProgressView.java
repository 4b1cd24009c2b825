/*
 * Holds five bars placed around the view centre and at most one AnimationController at a time.
 * Each onDraw calls animate() on the current controller, draws the bars, and invalidates again
 * while a controller is set, so animation runs as a continuous redraw loop. play, onRmsChanged,
 * startTransformInterpolation and startRotateInterpolation each swap in a different controller
 * through startAnimation. stop drops the controller and returns the bars to dots.
 */
package com.flipkart.shopsy.customviews.speechrecognitionview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import animation.AnimationController;
import animation.CircularAnimator;
import animation.LevelBarGroupAnimator;
import animation.OrbitAnimator;
import animation.SpreadAnimator;

/**
 * Speech recognition indicator: a row of bars that wave while listening, follow the voice level
 * while the user speaks, and spread into a rotating ring while the result is fetched.
 */
public class RecognitionProgressView extends View {
    /**
     * Each entry becomes one bar's maxHeight in dp, and the entry count sets the number of bars.
     */
    private static final int[] BAR_HEIGHTS_DP = {60, 46, 70, 54, 64};

    private final List<SpeechBarView> bars = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private AnimationController animator;
    private boolean isSpeaking;

    public RecognitionProgressView(Context context) {
        this(context, null);
    }

    public RecognitionProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        paint.setColor(Color.BLACK);
    }

    public void setSingleColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    public void setIsSpeaking(boolean speaking) {
        isSpeaking = speaking;
    }

    public boolean isFetchingAnimationOn() {
        return animator instanceof SpreadAnimator || animator instanceof OrbitAnimator;
    }

    /** Starts the idle wave. */
    public void play() {
        startAnimation(new CircularAnimator(bars, dp(3)));
    }

    public void stop() {
        if (animator != null) {
            animator.stop();
            animator = null;
        }
        resetBars();
    }

    /** While the user speaks, the bars follow the level. */
    public void onRmsChanged(float rmsdB) {
        // Levels below 1 are ignored, and so is any level while no controller runs, that is before
        // play or after stop.
        if (animator == null || rmsdB < 1) return;
        // The switch to level bars happens only after setIsSpeaking(true) and only once; resetting
        // first starts the level animation from the resting dots.
        if (!(animator instanceof LevelBarGroupAnimator) && isSpeaking) {
            resetBars();
            startAnimation(new LevelBarGroupAnimator(bars));
        }
        if (animator instanceof LevelBarGroupAnimator) {
            ((LevelBarGroupAnimator) animator).onRmsChanged(rmsdB);
        }
    }

    /** Spreads the bars onto a ring, then runs onFinished. */
    public void startTransformInterpolation(final Runnable onFinished) {
        resetBars();
        // The centre uses integer halves of the current size, and the spread radius is 25dp.
        SpreadAnimator spread = new SpreadAnimator(bars, getWidth() / 2, getHeight() / 2, dp(25));
        spread.setOnInterpolationFinishedListener(onFinished::run);
        startAnimation(spread);
    }

    public void startRotateInterpolation() {
        startAnimation(new OrbitAnimator(bars, getWidth() / 2, getHeight() / 2));
    }

    private void startAnimation(AnimationController next) {
        // Bars are built lazily when animation starts before onSizeChanged has run; at that point
        // the width is 0, so they sit around x 0 until the next size change rebuilds them.
        if (bars.isEmpty()) initBars();
        animator = next;
        next.start();
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // initBars appends, so the list is cleared first; otherwise each resize would add another
        // five bars.
        bars.clear();
        initBars();
    }

    private void initBars() {
        int radius = dp(5);
        int spacing = dp(11);
        // Example at density 1: radius 5, spacing 11, step 21. A width of 200 gives firstX = 100 -
        // 84/2 = 58, so the bars are at 58, 79, 100, 121 and 142.
        int firstX = getWidth() / 2 - (BAR_HEIGHTS_DP.length - 1) * (2 * radius + spacing) / 2;
        for (int i = 0; i < BAR_HEIGHTS_DP.length; i++) {
            // Every bar starts as a circle, 2*radius high, with its maxHeight taken from the
            // table.
            bars.add(new SpeechBarView(firstX + i * (2 * radius + spacing), getHeight() / 2, 2 * radius, dp(BAR_HEIGHTS_DP[i]), radius));
        }
    }

    private void resetBars() {
        for (SpeechBarView bar : bars) {
            bar.setX(bar.getStartX());
            bar.setY(bar.getStartY());
            // Height 2*radius turns the bar back into a dot at its start position; update() must
            // follow so the drawn rect changes.
            bar.setHeight(bar.getRadius() * 2);
            bar.update();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bars.isEmpty()) return;
        // The controller moves the bars before they are drawn; with no controller the bars are
        // drawn once in their current place.
        if (animator != null) animator.animate();
        for (SpeechBarView bar : bars) {
            canvas.drawRoundRect(bar.getRect(), bar.getRadius(), bar.getRadius(), paint);
        }
        // Requesting another frame only while a controller is set keeps the loop going, and it
        // ends when stop clears the controller.
        if (animator != null) invalidate();
    }

    private int dp(int value) {
        // The cast truncates, so 3dp at density 2.625 becomes 7px, not 8.
        return (int) (value * density);
    }
}
