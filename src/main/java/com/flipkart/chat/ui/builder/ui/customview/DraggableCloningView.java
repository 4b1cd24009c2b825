/*
 * ImageView that copies another view into a bitmap and sits at that view's screen position inside
 * the activity's decor view, so it can be moved in place of the original while dragging. Drag
 * callbacks translate it by the finger offset, pulse its scale at the start, and fade and remove
 * it at the end. For the length of the drag, the original's parent is asked not to intercept
 * touches.
 */
package com.flipkart.chat.ui.builder.ui.customview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class DraggableCloningView extends ImageView {

    private int[] screenCoords;

    private final View viewToClone;

    public DraggableCloningView(Context context, View viewToClone) {
        super(context);
        swallow(viewToClone);
        this.viewToClone = viewToClone;
    }

    private void swallow(View viewToClone) {
        Bitmap bitmap = loadBitmapFromView(viewToClone);
        setImageBitmap(bitmap);

        screenCoords = new int[2];
        viewToClone.getLocationOnScreen(screenCoords);
        // Sized to the original's measured size, with left and top margins equal to its screen
        // position, so in a decor view starting at the screen origin it covers the original
        // exactly.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(viewToClone.getMeasuredWidth(), viewToClone.getMeasuredHeight());
        lp.leftMargin = screenCoords[0];
        lp.topMargin = screenCoords[1];
        setLayoutParams(lp);
    }

    public int[] getScreenCoords() {
        return screenCoords;
    }

    public View getViewToClone() {
        return viewToClone;
    }

    public void setScreenCoords(int[] screenCoords) {
        this.screenCoords = screenCoords;
    }

    public Bitmap loadBitmapFromView(View v) {
        // Bitmap.createBitmap throws IllegalArgumentException for a zero width or height, so the
        // view must already be measured.
        Bitmap b = Bitmap.createBitmap(v.getMeasuredWidth(), v.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        v.layout(v.getLeft(), v.getTop(), v.getRight(), v.getBottom());
        v.draw(c);
        return b;
    }

    protected void onViewDrag(int dx, int dy) {
        // Translation is relative to the margin position, so dx and dy are offsets from where the
        // drag began.
        setTranslationX(dx);
        setTranslationY(dy);
    }

    protected void onViewDragStart(int curX, int curY) {
        ObjectAnimator scaleXup = ObjectAnimator.ofFloat(this, "scaleX", 1f, 1.1f);
        ObjectAnimator scaleYup = ObjectAnimator.ofFloat(this, "scaleY", 1f, 1.1f);

        ObjectAnimator scaleXdown = ObjectAnimator.ofFloat(this, "scaleX", 1.2f, 1f);
        ObjectAnimator scaleYdown = ObjectAnimator.ofFloat(this, "scaleY", 1.2f, 1f);

        AnimatorSet scaleUpAnim = new AnimatorSet();

        scaleUpAnim.play(scaleXup).with(scaleYup);
        // The scale-down pair starts after the scale-up pair ends, and each runs for 100 ms.
        scaleUpAnim.play(scaleXdown).with(scaleYdown).after(scaleXup);
        scaleUpAnim.setDuration(100);
        scaleUpAnim.start();
        // Keeps a scrolling parent from taking over the gesture while the clone is dragged.
        viewToClone.getParent().requestDisallowInterceptTouchEvent(true);
    }

    protected void onViewDragStop(int curX, int curY) {


        ObjectAnimator opactiyZero = ObjectAnimator.ofFloat(this, "alpha", 1f, 0f);
        opactiyZero.setDuration(100);
        // Once faded, the clone leaves the decor view, so clones do not pile up there.
        opactiyZero.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (getParent() instanceof ViewGroup) {
                    ((ViewGroup) getParent()).removeView(DraggableCloningView.this);
                }
            }
        });
        opactiyZero.start();
        // Lets the parent intercept touches again once the drag ends.
        viewToClone.getParent().requestDisallowInterceptTouchEvent(false);
    }


    public void putIntoDecorView(Activity activity) {
        View decorView = activity.getWindow().getDecorView();
        if (decorView instanceof FrameLayout) {
            ((FrameLayout) decorView).addView(this);
        } else {
            new IllegalStateException("Oops, cannot put " + this + " into decor view since decor view is not a frame layout.");
        }
    }


}
