package com.flipkart.tutoriallibrary;

import app.resources.ids.LayoutIds;

import app.resources.ids.ViewIds;

import app.tutorial.listeners.AnchorLayoutListener;
import app.tutorial.listeners.GestureType;
import app.tutorial.listeners.PressTutorialListener;
import app.tutorial.listeners.SilentTouchListener;

import app.ui.press.PressAnimation;
import app.ui.press.PressAnimationFactory;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.PixelFormat;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.flipkart.tutoriallibrary.view.TutorialAnchorContainer;
import com.flipkart.tutoriallibrary.view.TutorialViewGroup;

/**
 * Builds the press tutorial either inside a TutorialViewGroup or as a separate window. Setters
 * only take effect on the next createAt, when the view is laid out.
 */
public class PressTutorialCreator {

    private PressAnimation animation; //current animation

    private View tutorialView; //view that is inflated

    private Context context;

    private PressTutorialListener callback; //callback to let the app know the state of tutorial

    private TutorialViewGroup tutorialGroup; // viewgroup under which the tutorial is added

    /**
     * All sizes below are in dp and are converted in layoutTutorialView.
     */
    private int width = 60; //width of the long press view in dp

    /**
     * Defaults to 0.
     */
    private int padding; //padding around the ring in dp

    private int innerThickness = 6; //inner circle thickness in dp

    private int animationDuration = 700; //duration of the ring animation

    private int animationPause = 250; //pause of the ring animation

    private int animationPeriod = 1800; //period of the animation loop

    private GestureType tutorialTarget;

    private SilentTouchListener silentTouchListener; //touch listener on the view group that removes the tutorial

    private String tutorialMessage = null; //message for the tutorial

    private Integer backgroundColor = null;

    private Object tag; //tag if we want to set and get the tutorial view

    private boolean visible; //flag if the tutorial is visible or not

    private boolean autoDismissOnTouch;  //flag to remove the tutorial on any touch


    /**
     * This method will inflate the LongPress Tutorial View
     */
    @SuppressLint("InflateParams")
    private View inflateTutorialView(float x, float y, ViewGroup par) {
        tutorialView = LayoutInflater.from(context).inflate(LayoutIds.long_press, par, false);
        tutorialView.setTag(tag);
        layoutTutorialView(x, y, tutorialView);
        return tutorialView;
    }

    /**
     * Converting dp to px
     */
    private float dpToPx(int dp) {
        // Example: 60 dp at density 2.0 gives 120 px.
        Resources r = context.getResources();
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics());
    }

    /**
     * This will layout and animate the tutorial
     */
    private void layoutTutorialView(float x, float y, View tutorialView) {


        /**
         * Main Container Of UX
         */
        View container = tutorialView.findViewById(ViewIds.vg_main_container);


        if (backgroundColor != null) {
            tutorialView.setBackgroundColor(backgroundColor);
        }

        /**
         * Main press View container
         */
        View pressView = tutorialView.findViewById(ViewIds.vg_long_press_container);
        ViewGroup.LayoutParams params = pressView.getLayoutParams();
        params.width = (int) dpToPx(width);
        // Three times the pixel width; 60 dp at density 2.0 gives 120 x 360 px.
        params.height = params.width * 3;
        pressView.setLayoutParams(params);


        /**
         * Outer ring of gesture model animation
         */
        View outerRing = tutorialView.findViewById(ViewIds.iv_long_press_ring);
        params = outerRing.getLayoutParams();
        // The ring side is the width less both paddings and a 30% top gap. With width 60 and
        // padding 0 that is 60 - 18 = 42 dp.
        int size = (width - 2 * padding) - (int) (0.3f * width);
        params.width = (int) dpToPx(size);
        params.height = (int) dpToPx(size);
        outerRing.setLayoutParams(params);
        // The ring top sits below the 30% gap plus padding, at 18 dp with the defaults.
        outerRing.setY(dpToPx((int) (0.3f * width) + padding));

        View innerCircle = tutorialView.findViewById(ViewIds.iv_long_press_circle);
        params = innerCircle.getLayoutParams();
        // The inner circle is inset by innerThickness on every side and shifted down by the same
        // amount, so both share a centre. With the defaults it is 30 dp wide at 24 dp, centred at
        // 39 dp like the ring.
        params.width = (int) dpToPx((size - 2 * innerThickness));
        params.height = (int) dpToPx((size - 2 * innerThickness));
        innerCircle.setLayoutParams(params);
        innerCircle.setY(dpToPx((int) (0.3f * width) + innerThickness + padding));


        /**
         * Press view
         */
        ImageView pressFinger = (ImageView) tutorialView.findViewById(ViewIds.iv_long_press_hand);
        params = pressFinger.getLayoutParams();
        params.width = (int) dpToPx(width - 2 * padding);
        // The finger height follows the drawable's aspect ratio, so the drawable must have a
        // non-zero intrinsic width.
        int drawableHeight = pressFinger.getDrawable().getIntrinsicHeight();
        int drawableWidth = pressFinger.getDrawable().getIntrinsicWidth();
        float r = (drawableHeight / (float) drawableWidth);
        float fingerHeight = params.width * r;
        params.height = (int) fingerHeight;
        pressFinger.setLayoutParams(params);
        // The ring centre (size/2 + padding + gap = 21 + 0 + 18 = 39 dp, using integer division)
        // less 10% of the finger height. The finger therefore starts just above the ring centre.
        float toY = dpToPx(size / 2 + padding + (int) (0.3f * width)) - 0.1f * fingerHeight;
        pressFinger.setY(toY);


        /**
         * X offset for the requested view and y offset basically top of the press finger
         */
        pressView.setX(x - dpToPx(this.width) / 2);
        // Places the ring centre exactly on y.
        pressView.setY(y - ((outerRing.getY()) + dpToPx(size) / 2));

        /**
         * Text view for showing messages.
         */

        TextView instructionText = (TextView) tutorialView.findViewById(ViewIds.tv_press_tutorial_text);
        if (tutorialMessage == null || tutorialMessage.equals("")) {
            instructionText.setVisibility(View.GONE);
        } else {
            instructionText.setVisibility(View.VISIBLE);
            instructionText.setText(tutorialMessage);
            float textY = pressView.getY() + toY + fingerHeight;
            instructionText.setY(textY);
        }

        // Before the first layout the text has no measured width; an unspecified measure gives its
        // natural width for centring.
        if (instructionText.getMeasuredWidth() == 0) {
            instructionText.measure(
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        }
        // Centred on x; a negative start is clamped to 0.
        float textX = x - instructionText.getMeasuredWidth() / 2;
        if (textX < 0) textX = 0;
        instructionText.setX(textX);

        // Replaces the previous animation, so the old one must be stopped before re-inflating.
        animation = PressAnimationFactory.getPressAnimation(tutorialTarget);
        animation.createAnimation(outerRing, innerCircle, pressFinger, animationDuration, animationPeriod, animationPause);
    }

    private void removeTutorialGroupView() {

        if (tutorialView != null) {
            tutorialGroup.removeView(tutorialView);
        }

        stopAnimation();
    }

    private void removeWindowView() {
        if (tutorialView == null) {
            return;
        }
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        windowManager.removeView(tutorialView);
        tutorialView = null;
        stopAnimation();

    }

    /**
     * Defaults: not visible, and dismissed on any touch.
     */
    public PressTutorialCreator(Context context) {
        this.context = context;
        this.visible = false;
        this.autoDismissOnTouch = true;
    }

    /**
     * Creating tutorial at x,y point in the tutorial view group, or in a window if the group is null
     */
    public PressTutorialCreator createAt(float x, float y, GestureType target, final TutorialViewGroup parent, final PressTutorialListener callback) {

        tutorialTarget = target;
        this.callback = callback;
        this.tutorialGroup = parent;

        if (parent == null) {

            //Window is already initialised
            if (tutorialView != null) {
                removeWindowView();
            }

            final View tutorialWindow = inflateTutorialView(x, y, null);

            // This constructor gives a MATCH_PARENT window. NOT_FOCUSABLE leaves key input to the
            // window behind, and WATCH_OUTSIDE_TOUCH delivers outside touches as ACTION_OUTSIDE.
            WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.TYPE_APPLICATION,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH,
                    PixelFormat.TRANSLUCENT);

            // x and y are measured from the window's top-left corner.
            params.gravity = Gravity.START | Gravity.TOP;

            final WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            wm.addView(tutorialWindow, params);

            if (autoDismissOnTouch) {

                tutorialWindow.setClickable(true);
                // The first touch event of any kind removes the window and reports dismissal.
                // Returning false leaves the event unconsumed by this listener.
                tutorialView.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {

                        removeWindowView();

                        if (callback != null) {
                            callback.onTutorialDismissed();
                        }

                        return false;
                    }
                });

            } else {
                tutorialWindow.setClickable(false);
            }


        } else {

            //View already added
            if (tutorialView != null) {

                // The old view and its silent listener are removed before the new view is added,
                // so only one tutorial and one listener are active.
                removeTutorialGroupView();

                if (silentTouchListener != null) {
                    parent.removeTouchListener(silentTouchListener);
                }

            }

            final View tutorialWindow = inflateTutorialView(x, y, parent);

            parent.addView(tutorialWindow);

            if (autoDismissOnTouch) {

                tutorialWindow.setClickable(true);
                // Fires once: it removes itself from the parent after dismissing.
                silentTouchListener = new SilentTouchListener() {
                    @Override
                    public void onSilentTouch(MotionEvent event) {

                        removeTutorialGroupView();

                        if (callback != null) {
                            callback.onTutorialDismissed();
                        }

                        parent.removeTouchListener(this);

                    }
                };

                parent.addSilentTouchListener(silentTouchListener);

            } else {
                tutorialWindow.setClickable(false);
            }


            // BACK dismisses and is consumed; other keys pass through.
            tutorialWindow.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {

                    if (keyCode == KeyEvent.KEYCODE_BACK) {

                        removeTutorialGroupView();

                        if (callback != null) {
                            callback.onTutorialDismissed();
                        }

                        if (silentTouchListener != null) {
                            parent.removeTouchListener(silentTouchListener);
                        }
                        return true;
                    } else {
                        return false;
                    }

                }
            });


        }

        return this;

    }

    public boolean isTutorialVisible() {
        return visible;
    }

    /**
     * Reports dismissal even when the app removes the tutorial itself. Takes the window path when
     * the last createAt had no group.
     */
    public void removeTutorial() {

        if (tutorialGroup != null) {
            removeTutorialGroupView();
        } else {
            removeWindowView();
        }

        if (callback != null) {
            callback.onTutorialDismissed();
        }

    }

    /**
     * Set Animation,Period And duration of animation
     */
    public PressTutorialCreator setAnimationDuration(int duration, int period, int animationPause) {

        this.animationDuration = duration;
        this.animationPeriod = period;
        this.animationPause = animationPause;

        return this;

    }

    /**
     * Set Background Color
     */
    public PressTutorialCreator setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
        return this;
    }

    /**
     * Set Inner Thickness
     */
    public PressTutorialCreator setInnerThickness(int innerThickness) {
        this.innerThickness = innerThickness;
        return this;
    }

    /**
     * Set padding around the ring
     */
    public PressTutorialCreator setPadding(int padding) {
        this.padding = padding;
        return this;
    }

    /**
     * Should the tutorial be removed on the next touch
     */
    public PressTutorialCreator setShouldAutoDismissOnTouch(boolean dismiss) {
        this.autoDismissOnTouch = dismiss;
        return this;
    }

    /**
     * Set Tag so that Tutorial can be found and removed
     */
    public PressTutorialCreator setTag(Object tag) {
        this.tag = tag;
        return this;
    }

    /**
     * Set Press Tutorial Message
     */
    public PressTutorialCreator setTutorialMessage(String tutorialMessage) {
        this.tutorialMessage = tutorialMessage;
        return this;
    }

    /**
     * set Long Press View Width
     */
    public PressTutorialCreator setWidth(int width) {
        this.width = width;
        return this;
    }

    /**
     * Start the press animation
     */
    public void startAnimation() {
        // animation exists only after createAt has laid out a view; the ring does not animate
        // until this is called.
        visible = true;
        animation.playAnimation();
    }

    /**
     * Stop the press animation
     */
    public void stopAnimation() {
        visible = false;
        animation.stopAnimation();
    }

    /**
     * Creates the tutorial at the center of the anchor once it is laid out.
     */
    public PressTutorialCreator createAt(final GestureType gestureType, final TutorialAnchorContainer anchorView, final TutorialViewGroup viewGroup, final PressTutorialListener listener) {
        // The listener stays installed, so every anchor layout recreates the tutorial, replacing
        // the old one, and calls onCreated again. The centre is taken from the anchor's bounds:
        // l=20, r=120 gives x=70.
        anchorView.setLayoutListener(new AnchorLayoutListener() {
            @Override
            public void onLayout(TutorialAnchorContainer container, boolean changed, int l, int t, int r, int b) {
                int x = (l + r) / 2;
                int y = (t + b) / 2;
                createAt(x, y, gestureType, viewGroup, listener);
                if (listener != null) listener.onCreated(PressTutorialCreator.this);
            }
        });
        return this;
    }

    /**
     * Listens for the layout of the anchor and creates the tutorial in the nearest
     * TutorialViewGroup parent, or in a window if there is none.
     */
    public PressTutorialCreator createAt(final GestureType gestureType, final TutorialAnchorContainer anchorView, final PressTutorialListener listener) {

        anchorView.setLayoutListener(new LayoutListener(this, anchorView, gestureType, listener));
        // Requests a layout pass so the new listener receives onLayout.
        if (anchorView.isLayoutCallbackRequested()) {
            anchorView.requestLayout();
        }
        return this;
    }
}
