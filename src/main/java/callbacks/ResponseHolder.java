/*
 * Declares two abstract hooks: setData takes an Object; getDataAndSetResponse takes a
 * ValueCallback2.
 */
package callbacks;

public abstract class ResponseHolder {
    public abstract void setData(Object o);
    public abstract void getDataAndSetResponse(ValueCallback2 valueCallback);
}
