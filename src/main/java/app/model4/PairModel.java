/*
 * Generic pair of two values of the same BaseModel subtype, first and second.
 */
package app.model4;

public class PairModel<T extends BaseModel> extends BaseModel {

    public T first;
    public T second;

}
