/*
 * Makes a view draggable by long press. A long click places a bitmap clone of the view in the
 * window's decor view, and the touch listener then moves that clone with the finger and fades it
 * out on release. The long-click listener and the touch listener share two pieces of state, the
 * in-long-click flag and the current clone, so touch events drive the clone only between a long
 * click and the next up or cancel. Drag handling is attached only when a DraggableListener is
 * given.
 */
package com.flipkart.chat.ui.builder.ui.customview;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.flipkart.chat.events.Input;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class DragAttacher {

    /**
     * Static list shared across instances; weak references let registered inputs be collected, and
     * entries are added only when both a listener and an input are passed.
     */
    public static List<WeakReference<Input>> activeInputs = new ArrayList();

    final DraggableListener listener;
    final Input input;

    public DragAttacher(Activity activity, View viewToMakeDraggale, DraggableListener listener) {
        this(activity, viewToMakeDraggale, listener, null);
    }

    public DragAttacher(Activity activity, View viewToMakeDraggale, DraggableListener listener, Input input) {
        /**
         * TODO: remove the need to access listener.
         */
        if (listener != null) {
            setDragListener(activity, viewToMakeDraggale);
            if (input != null) {
                activeInputs.add(new WeakReference(input));
            }
        }
        this.listener = listener;
        this.input = input;
    }

    private void setDragListener(final Activity activity, View viewChatBubble) {
        viewChatBubble.setLongClickable(true);
        final CustomOnLongClickListener onLongClickListener = new CustomOnLongClickListener(viewChatBubble, activity);
        viewChatBubble.setOnLongClickListener(onLongClickListener);
        viewChatBubble.setOnTouchListener(new View.OnTouchListener() {

            int startX = 0;
            int startY = 0;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int curX = (int) event.getX();  // The x position of the cursor
                int curY = (int) event.getY();

                // The down point is the origin for every offset, so dx and dy measure the finger's
                // travel since the press.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    startX = (int) event.getX();
                    startY = (int) event.getY();
                } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    // Before a long click there is no clone, so moves fall through to the view's
                    // own handling.
                    if (onLongClickListener.isInLongClick) {
                        int dx = (int) (event.getX() - startX);
                        int dy = (int) (event.getY() - startY);
                        onLongClickListener.draggableCloningView.onViewDrag(dx, dy);
                        onLongClickListener.draggableCloningView.onTouchEvent(event);
                    }
                } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    // Because the flag is cleared first, the up or cancel event is also passed to
                    // v.onTouchEvent below.
                    onLongClickListener.isInLongClick = false;
                    if (onLongClickListener.draggableCloningView != null) {
                        int dx = (int) (event.getX() - startX);
                        int dy = (int) (event.getY() - startY);

                        onLongClickListener.draggableCloningView.onViewDragStop(dx, dy);
                        onLongClickListener.draggableCloningView.onTouchEvent(event);
                        if (listener != null) {
                        }
                        onLongClickListener.draggableCloningView = null;
                    }
                }

                // While dragging, the event is consumed. Otherwise it is forwarded to the view
                // itself, which keeps normal press, click and long-press detection working even
                // though this touch listener is installed.
                boolean handled = onLongClickListener.isInLongClick;
                if (!handled) {
                    handled = v.onTouchEvent(event);
                }
                return handled;
            }
        });
    }

    /**
     * The listener may supply its own clone subclass; without one, a plain DraggableCloningView is
     * used.
     */
    protected DraggableCloningView createView(Activity activity, View viewChatBubble, Input input) {
        if (listener != null) {
            return listener.createView(activity, viewChatBubble, input);
        }
        return new DraggableCloningView(activity,viewChatBubble);
    }

    private class CustomOnLongClickListener implements View.OnLongClickListener {

        private final View viewToClone;
        private final Activity activity;

        boolean isInLongClick = false;
        DraggableCloningView draggableCloningView = null;

        public CustomOnLongClickListener(View viewToClone, Activity activity) {
            this.viewToClone = viewToClone;
            this.activity = activity;
        }

        @Override
        public boolean onLongClick(View v) {
            // Returning true consumes the long click, and the clone starts its pop animation from
            // the original view's screen position.
            isInLongClick = true;

            draggableCloningView = createView(activity, viewToClone, input);
            draggableCloningView.putIntoDecorView(activity);
            draggableCloningView.onViewDragStart(draggableCloningView.getScreenCoords()[0], draggableCloningView.getScreenCoords()[1]);

            return true;
        }
    }

    public interface DraggableListener {
        DraggableCloningView createView(Context context, View cloneView, Input input);
    }


}
