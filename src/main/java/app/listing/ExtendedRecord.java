/*
 * BaseModel subtype holding text, a Page status, sizing and range numbers, a BorderStyle and two
 * Action images.
 */
package app.listing;

import app.model4.Action;
import app.model4.BaseModel;
import app.model4.BorderStyle;
import app.model4.Page;

public class ExtendedRecord extends BaseModel {
    public String label;
    public String url;
    public Page status;
    public String code;
    public String name;
    /**
     * Width, height, limit and offset are boxed Integers, so each can be null rather than 0.
     */
    public Integer width;
    public Integer limit;
    public Integer offset;
    public BorderStyle kind;
    public Integer height;
    public Action icon;
    public Action image;
}
