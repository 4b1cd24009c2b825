/*
 * Extends DetailedRecord with a single CalloutData field named callout.
 */
package app.ui;

public class CallOut extends DetailedRecord {
    public CalloutData callout;
}
