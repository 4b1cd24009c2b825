/*
 * Holds no state: an instance has no fields and only a no-argument constructor.
 */
package app.product.widget;

public class EmptyPayload {

    public EmptyPayload() {
    }
}
