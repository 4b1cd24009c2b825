package app.listing;

import app.model4.BaseModel;

/**
 * BaseModel subtype holding two int bounds that default to 0; nothing checks their order.
 */
public class RangeRecord extends BaseModel {
    public int start;
    public int end;
}
