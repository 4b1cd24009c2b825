package com.flipkart.shopsy.wike.exceptions;

/**
 * Thrown by an action handler that cannot carry out its action.
 */
public class ActionException extends Exception {
}
