package app.model4;

/**
 * Generic pair of a key and a value of any type.
 */
public class TextValue<T> extends BaseModel {

    public String key;
    public T value;

}
