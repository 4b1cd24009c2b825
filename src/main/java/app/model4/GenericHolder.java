/*
 * Key and typed value pair with a sharedDataKey string; CountData uses it with String.
 */
package app.model4;

public class GenericHolder<T> extends BaseModel {
    public String key;
    public T value;

    public String sharedDataKey;
}
