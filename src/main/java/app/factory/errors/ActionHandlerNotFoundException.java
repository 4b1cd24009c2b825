/*
 * Checked Throwable with a fixed message, built from an event name or copied from an
 * EventFactoryException; getMessage returns that stored text.
 */
package app.factory.errors;

public class ActionHandlerNotFoundException extends Throwable {

    private final String message;

    public ActionHandlerNotFoundException(String event) {
        message = "No Factory Event of " + event + " type was found. Did you call ActionHandlerFactory.register() ?";
    }

    /**
     * Only the text is kept; the given exception is not set as the cause.
     */
    public ActionHandlerNotFoundException(EventFactoryException e) {
        message = e.getMessage();
    }

    @Override
    public String getMessage() {
        return message;
    }
}
