/*
 * Checked exception whose message names the missing Screen by its string form, built once at
 * construction and returned by getMessage.
 */
package app.factory.errors;

import com.flipkart.shopsy.wike.utils.Screen;

public class EventFactoryException extends Exception {
    String message;

    public EventFactoryException(Screen tag) {
        message = "No Factory Event of " + tag + " type was found. Did you call EventFactory.registerEvent() ?";
    }

    @Override
    public String getMessage() {
        return message;
    }
}
