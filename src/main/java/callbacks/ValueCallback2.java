/*
 * Abstract callback whose single method, onValueCalculated, receives an Object response.
 */
package callbacks;

public abstract class ValueCallback2 {
    public abstract void onValueCalculated(Object response);
}
