/*
 * Slides the fragment's root view vertically between two end positions: an open one at offset 0,
 * and a closed one that leaves the anchor view at the root's bottom-right corner. Touch drags,
 * flings, anchor taps and open()/close() all drive one shared Scroller, and endScroll snaps to
 * whichever end is nearer. run() is posted to the root view and steps that Scroller each frame,
 * translating the root, sliding the anchor, fading the fadable view and hiding or showing the
 * action bar. The end positions are set on the first global layout after onViewCreated, so open,
 * close, toggle and getCompletion need that layout to have run. The anchor must be set before that
 * layout to get a nonzero closed position.
 */
package com.flipkart.chat.ui.builder.ui.fragment;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Fragment;
import android.os.Build;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Scroller;

/**
 * Extension of Fragment, allowing the user to slide down or up the view to show a hidden pane
 */
public class SlidableFragment extends Fragment implements Runnable {
    /**
     * Scales fling velocity before Scroller.fling; the velocity is cast to int first, so 1000.7
     * px/s becomes 4000.
     */
    public static final int VELOCITY_MULTIPLIER = 4;
    /**
     * Changed only in run(): it becomes false once completion passes 0.9 and true once it drops
     * below 0.1, and stays as it is in between.
     */
    private boolean isOpen;
    /**
     * Index 0 is the open end at offset 0 and index 1 the closed end; both stay null until
     * onMeasure runs.
     */
    StateHolder[] states = new StateHolder[2];
    /**
     * The single animation source; every startScroll call here passes the same delta for both
     * axes, and run() uses its Y as the view offset.
     */
    Scroller scroller;
    private GestureDetector gestureDetector;
    /**
     * Position at ACTION_DOWN, in coordinates local to the touched view; each ACTION_MOVE is
     * measured from startY.
     */
    private int startX;
    private int startY;
    private View anchorView;
    /**
     * Its alpha is set to 1 - completion, so it is opaque when open and transparent when closed.
     */
    private View fadableView;

    public void open() {
        endScroll(states[0].anchorY);
    }

    /**
     * endScroll calls onClose as the animation starts, not when it ends.
     */
    public void close() {
        endScroll(states[1].anchorY);
    }

    public boolean isOpen() {
        return isOpen;
    }

    protected void onClose() {

    }

    protected void onOpen() {

    }

    /**
     * Offset that puts the anchor in the root's bottom-right corner: a 1080x1920 root with a
     * 200x150 anchor gives (880, 1770); a null anchor gives (0, 0).
     */
    private int[] computeRightEdgeCoords(View anchor, int rootW, int rootH) {
        int[] coords = new int[2];
        if (anchor != null) {
            coords[0] = rootW - anchor.getMeasuredWidth();
            coords[1] = rootH - anchor.getMeasuredHeight();
        }
        return coords;
    }

    /*
     * returns the state holder whose top edge (anchor) is closest to our current top edge
     */
    private StateHolder getClosestEndState(int moveY) {
        // With ends at 0 and 800, moveY 300 gives distances 300 and 500, so the open end wins.
        int fromYAnchor = Math.abs(states[0].anchorY - moveY);
        int toYAnchor = Math.abs(states[1].anchorY - moveY);

        // Ties go to states[1], so moveY 400 between 0 and 800 closes.
        if (fromYAnchor < toYAnchor) { //If the from end state is closer
            return states[0];
        } else {
            return states[1];
        }
    }

    protected View.OnKeyListener getBackButtonListener() {
        return new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent e) {
                // Consumes only the back key release, and only while open; otherwise it returns
                // false so the key is left to other handlers.
                if (e.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK && isOpen()) {
                    close();
                    return true;
                }
                return false;
            }
        };
    }

    private void handleActionBarVisibility(float completeness) {
        Activity activity = getActivity();
        if(activity != null) {
            ActionBar bar = activity.getActionBar();
            if (bar != null) {
                // The isShowing checks stop the per-frame calls from repeating hide or show.
                if (completeness < 0.1 && bar.isShowing())
                    bar.hide();
                if (completeness >= 0.1 && !bar.isShowing())
                    bar.show();
            }
        }
    }

    /**
     * Gives the animation completion index [0-1)
     * Assumes state[0] to be fully open and state[1] to be fully closed
     */
    public float getCompletion() {
        // Takes the Scroller's X against the closed end's Y: with that anchorY at 800 and currX at
        // 200, 1 - |(200 - 800) / 800| = 0.25; currX 0 gives 0 (open) and currX 800 gives 1
        // (closed).
        return 1 - Math.abs(((float) (scroller.getCurrX() - states[1].anchorY) / (float) states[1].anchorY));
    }

    void onMeasure(int w, int h) {
        int[] coords = computeRightEdgeCoords(anchorView, w, h);
        initStates(coords); //end states are anchor on top/[0] and anchor on bottom/[1]
    }

    private void initStates(int[] coords) {
        //end states are anchor on top/[0] and anchor on bottom/[1]
        states[0] = new StateHolder(0, 0, 1, 1);
        // The closed end uses the bottom-right offset from computeRightEdgeCoords.
        states[1] = new StateHolder(coords[0], coords[1], 1, 0);
    }

    void endScroll(int moveY) {
        StateHolder endState = getClosestEndState(moveY);
        // Scrolling by -dY puts Y exactly on the chosen anchorY: currY 500 heading to 800 gives dY
        // -300, so the scroll is +300 over 300 ms.
        int dY = scroller.getCurrY() - endState.anchorY;
        scroller.forceFinished(false);
        scroller.startScroll(scroller.getCurrX(), scroller.getCurrY(), -dY, -dY, 300);
        // Starts the frame loop; run() reposts itself until the Scroller finishes.
        getView().post(this);
        if (endState == states[0])
            onOpen();
        else
            onClose();
    }

    void toggle() {
        float completeness = getCompletion();
        // Opens only from exactly fully closed; any other completion, including a half-open pane,
        // closes.
        StateHolder endState = completeness == 1 ? states[0] : states[1];
        endScroll(endState.anchorY);
    }

    /**
     * Shared by the root view and the anchor. The gesture detector sees each event first, and only
     * events it leaves alone move the pane. The method always returns true, so the view keeps
     * getting the rest of the gesture.
     */
    boolean onTouch(MotionEvent event) {
        int action = event.getAction();
        int avgX = (int) event.getX();
        int avgY = (int) event.getY();
        if (!gestureDetector.onTouchEvent(event)) {
            if (action == MotionEvent.ACTION_DOWN) {
                startX = avgX;
                startY = avgY;
            } else if (action == MotionEvent.ACTION_MOVE) {
                // startY 100 and avgY 130 give dY -30, which becomes a +30 scroll over 10 ms and
                // moves the pane down.
                int dY = startY - avgY;
                if (dY != 0) {
                    scroller.forceFinished(false);
                    scroller.startScroll(scroller.getCurrX(), scroller.getCurrY(), -dY, -dY, 10);
                    getView().post(this);
                }
            } else if (action == MotionEvent.ACTION_UP) {
                // Reached only when the detector did not consume the release as a fling; it snaps
                // to the end nearer the current Y.
                endScroll(scroller.getCurrY());
            }
        }
        return true;
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Uses the default interpolator with flywheel on, so a fling started during another fling
        // adds to its speed.
        scroller = new Scroller(view.getContext(), null, true);
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return SlidableFragment.this.onTouch(event);
            }
        });

        //measure my height once in order to set scroll distances
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                int h = view.getMeasuredHeight();
                int w = view.getMeasuredWidth();
                // Only a nonzero size fills states. The listener is removed either way, so a
                // zero-size first layout leaves states unset.
                if (h > 0 && w > 0) {
                    SlidableFragment.this.onMeasure(w, h);
                }
                ViewTreeObserver observer = view.getViewTreeObserver();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    observer.removeOnGlobalLayoutListener(this);
                } else {
                    observer.removeGlobalOnLayoutListener(this);
                }
            }
        });

        // onDown and onScroll return false, so presses and drags fall through to the manual
        // handling in onTouch; only a fling is consumed here.
        gestureDetector = new GestureDetector(view.getContext(), new GestureDetector.OnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return false;
            }

            @Override
            public boolean onDown(MotionEvent e) {
                return false;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                int currY = scroller.getCurrY();
                // The fling runs within the two ends as bounds only to find where it would stop;
                // endScroll then restarts the Scroller toward the end nearer that point.
                scroller.fling(scroller.getCurrX(), currY, (int) velocityX * VELOCITY_MULTIPLIER, (int) velocityY * VELOCITY_MULTIPLIER, states[0].anchorX, states[1].anchorX, states[0].anchorY, states[1].anchorY);
                int endY = scroller.getFinalY();
                //get a point at an extreme point: either top or bottom
                endScroll(endY);
                return true;
            }

            @Override
            public void onShowPress(MotionEvent e) {
            }

            @Override
            public void onLongPress(MotionEvent e) {
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                return false;
            }
        });
    }

    @Override
    public void run() {
        // Ends the loop without reposting. computeScrollOffset also moves currX and currY to the
        // current time.
        if (scroller.isFinished() || !scroller.computeScrollOffset())
            return;

        int currX = scroller.getCurrX();
        int currY = scroller.getCurrY();

        float completeness = getCompletion();

        // The gap between 0.1 and 0.9 keeps isOpen unchanged while the pane is mid-way.
        if (completeness > 0.9 && isOpen) {
            isOpen = false;
        } else if (completeness < 0.1 && !isOpen) {
            isOpen = true;
            // Focus lets the root view receive key events once open.
            getView().requestFocus();
        }

        // Slides the anchor from X 0 when open to the closed end's X; for example, anchorX 880 at
        // completion 0.5 gives 440.
        if (anchorView != null)
            anchorView.setTranslationX(states[1].anchorX * completeness);
        if (fadableView != null)
            fadableView.setAlpha(1 - completeness);
        handleActionBarVisibility(completeness);
        getView().setTranslationY(currY);

        getView().post(this);
    }

    /**
     * Taps on the anchor toggle the pane, and any other touch drives the same drag handling as the
     * root view. Every touch on the anchor is consumed.
     */
    public void setAnchorView(View anchor) {
        this.anchorView = anchor;
        final GestureDetector gestureDetector = new GestureDetector(anchor.getContext(), new GestureDetector.SimpleOnGestureListener() {
            public boolean onSingleTapUp(MotionEvent e) {
                toggle();
                return true;
            }
        });
        this.anchorView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                boolean gestureResult = gestureDetector.onTouchEvent(event);
                if (!gestureResult)
                    SlidableFragment.this.onTouch(event);
                return true;
            }
        });
    }

    public void setFadableView(View backgroundLayout) {
        this.fadableView = backgroundLayout;
    }

    public View getAnchorView() {
        return anchorView;
    }


    /**
     * One end position; anchorX and anchorY are the target translations used by endScroll,
     * getCompletion, run() and the fling bounds.
     */
    private static class StateHolder {
        public int anchorX;
        public int anchorY;
        public float windowAlpha;
        public float anchorAlpha;

        StateHolder(int ax, int ay, float aAlpha, float wAlpha) {
            anchorX = ax;
            anchorY = ay;
            anchorAlpha = aAlpha;
            windowAlpha = wAlpha;
        }
    }
}
