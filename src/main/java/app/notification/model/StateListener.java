/*
 * Callback contract with a single method that hands an int state to the implementer.
 */
package app.notification.model;

public interface StateListener {
    void setState(int state);
}
