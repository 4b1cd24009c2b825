/*
 * Checked Throwable that only wraps another throwable as its cause.
 */
package app.factory.errors;

public class FactoryException extends Throwable {
    public FactoryException(Throwable throwable) {
        super(throwable);
    }
}
