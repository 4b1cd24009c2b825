/*
 * Page context with an empty processBeforeSending hook that subclasses may override.
 */
package com.flipkart.mapi.model.models;

public class PageContext {

    public void processBeforeSending(){}
}
