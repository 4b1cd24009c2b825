/*
 * Abstract contract to set a value and to deliver a value through a ValueCalculatedCallback.
 */
package callbacks;

public abstract class DataResponder {

    public abstract void setData(Object value);

    public abstract void getDataAndSetResponse(ValueCalculatedCallback callback);

}
