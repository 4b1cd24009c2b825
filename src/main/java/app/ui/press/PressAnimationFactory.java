/*
 * Picks the press animation for a gesture type and returns a new instance on every call.
 */
package app.ui.press;

import app.tutorial.listeners.GestureType;

public class PressAnimationFactory {

    public static PressAnimation getPressAnimation(GestureType pressType){
        switch (pressType){
            case LongPress:
                return new LongPressAnimation();
            case DoubleTap:
                return new DoubleTapAnimation();
            default:
                // Any other gesture value throws here, and a null pressType throws
                // NullPointerException at the switch instead.
                throw new IllegalArgumentException(pressType.name() + " is not supported");
        }
    }
}
