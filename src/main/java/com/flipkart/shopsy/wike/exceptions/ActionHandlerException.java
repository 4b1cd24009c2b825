package com.flipkart.shopsy.wike.exceptions;

/**
 * An action handler's failure to carry out its action, with the cause.
 */
public class ActionHandlerException extends ActionException {
    public ActionHandlerException(Throwable cause) {
        super(cause);
    }
}
