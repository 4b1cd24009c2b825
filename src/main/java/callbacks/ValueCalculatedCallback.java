/*
 * Abstract callback whose single method receives a computed value as a plain Object.
 */
package callbacks;

public abstract class ValueCalculatedCallback {

    public abstract void onValueCalculated(Object value);

}
