/*
 * Receives an integer state value; its meanings are set by implementers and callers.
 */
package app.viewmodel;

public interface StateListener {
    void setState(int newState);
}
