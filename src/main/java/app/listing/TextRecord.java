package app.listing;

import app.model4.BaseModel;

/**
 * BaseModel subtype carrying three plain text strings, each possibly null.
 */
public class TextRecord extends BaseModel {
    public String title;
    public String subtitle;
    public String description;
}
