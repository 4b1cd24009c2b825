/*
 * Steps the viewer automatically, frame by frame, using a self-rescheduling Handler message. start
 * queues a ROTATE message after rotateDelay milliseconds. When it arrives, RotateHandler moves the
 * view and calls move again, so the loop runs until stop clears the queue or the weakly held view
 * listener is gone. Touch down stops rotation and remembers whether it was running, so touch up
 * can restart it. setM360ViewDataLoader must be called first because it creates the handler.
 */
package com.flipkart.m360imageviewer.rotator;

import android.os.Handler;
import android.os.Message;

import com.flipkart.m360imageviewer.M360ImageViewer;
import com.flipkart.m360imageviewer.ViewInteractionListener;

import java.lang.ref.WeakReference;

public class AutoRotator implements Rotator {

    protected static final int ROTATE = 0;
    protected int state = State.STOPPED;
    protected int lastState = State.STOPPED;
    private RotateHandler handler;
    private M360ImageViewer.ViewInfoReader viewInfoReader;
    private int rotateDelay = 500;

    protected void clearAllMessages() {
        handler.removeMessages(ROTATE);
    }

    @Override
    public boolean isStarted() {
        return state == State.STARTED;
    }

    protected void move(int direction) {
        if (state == State.STARTED) {
            Message msg = handler.obtainMessage(ROTATE);
            // When a reader is set, the user's last scroll direction overrides the given one, so
            // rotation continues the way the user last swiped.
            if (viewInfoReader != null) {
                msg.arg1 = viewInfoReader.getLastScrollDirection();
            } else {
                msg.arg1 = direction;
            }

            // Remove unprocessed messages.
            clearAllMessages();
            handler.sendMessageDelayed(msg, rotateDelay);
        }
    }

    @Override
    public void onActionDown() {
        // Saved so that onActionUp restarts rotation only if it was running when the touch began.
        lastState = state;
        stop();
    }

    @Override
    public void onActionUp() {
        if (lastState == State.STARTED) {
            start();
        }
    }

    @Override
    public void setM360ViewDataLoader(ViewInteractionListener viewDataLoader) {
        handler = new RotateHandler(viewDataLoader, this);
    }

    @Override
    public void setRotateDelay(int ms) {
        rotateDelay = ms;
    }

    @Override
    public void setViewInfoReader(M360ImageViewer.ViewInfoReader viewInfoReader) {
        this.viewInfoReader = viewInfoReader;
    }

    @Override
    public void start() {
        if (state == State.STOPPED) {
            state = State.STARTED;
            move(1);
        }
    }

    @Override
    public void stop() {
        state = State.STOPPED;
        clearAllMessages();
    }

    interface State {
        int STARTED = 0;
        int STOPPED = 1;
    }

    protected static class RotateHandler extends Handler {
        WeakReference<ViewInteractionListener> loaderRef;
        private AutoRotator rotator;

        public RotateHandler(ViewInteractionListener callback, AutoRotator rotator) {
            super();
            // Held weakly so a pending message does not keep the listener alive; once the listener
            // is cleared, handleMessage stops rescheduling and the loop ends.
            loaderRef = new WeakReference<>(callback);
            this.rotator = rotator;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == ROTATE) {
                ViewInteractionListener loader = loaderRef.get();
                if (loader != null) {
                    final int direction = msg.arg1;
                    loader.move(direction);
                    rotator.move(direction);
                }
            }
        }
    }
}
