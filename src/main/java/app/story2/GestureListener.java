package app.story2;

import android.view.MotionEvent;

/**
 * Interface to handle gestures and interactions with the story, such as taps, fling events,
 * and long press events.
 */
public interface GestureListener {
    /**
     * Triggered when the screen is first touched.
     *
     * @param position the position in the story where the touch occurred
     */
    void onDown(int position);

    /**
     * Triggered when a user taps on the left side of the screen.
     *
     * @param position the position in the story where the tap occurred
     */
    void onTapLeft(int position);

    /**
     * Triggered when a user taps on the right side of the screen.
     *
     * @param position the position in the story where the tap occurred
     */
    void onTapRight(int position);

    /**
     * Triggered when a long press event occurs.
     *
     * @param position the position in the story where the long press occurred
     */
    void onLongPress(int position);

    /**
     * Triggered when a fling gesture is detected.
     *
     * @param position the position in the story where the fling occurred
     * @param e1 the first motion event
     * @param e2 the second motion event
     * @param velocityX the horizontal velocity of the fling gesture
     * @param velocityY the vertical velocity of the fling gesture
     * @param direction the direction of the fling
     */
    void onFling(int position, MotionEvent e1, MotionEvent e2, float velocityX, float velocityY, int direction);
}
