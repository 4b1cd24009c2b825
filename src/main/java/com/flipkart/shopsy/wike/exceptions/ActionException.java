package com.flipkart.shopsy.wike.exceptions;

import app.factory.errors.FactoryException;

/**
 * Thrown by an action handler that cannot carry out its action, with the cause.
 */
public class ActionException extends FactoryException {
    public ActionException(Throwable cause) {
        super(cause);
    }
}
