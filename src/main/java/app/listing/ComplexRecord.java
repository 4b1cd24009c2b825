/*
 * BaseModel subtype holding a listing's text fields, nested model objects and a wrapped Page
 * value; it has no behavior, so all reading and filling happen in the code that uses it.
 */
package app.listing;

import java.util.List;

import app.catalog.ItemCollection;
import wrapper.ValueWrapper;
import app.model4.Action;
import app.model4.BaseModel;
import app.model4.DetailInfo;
import app.model4.ImageTextBlock;
import app.model4.Page;
import app.model4.TextElement;
import app.model4.TimerValue;

public class ComplexRecord extends BaseModel {
    public String title;
    public String message;
    public Action thumbnail;
    public TimerValue sortOrder;
    public Page itemState;
    public ImageTextBlock meta;
    public Action cover;
    public ItemCollection media;
    public DetailInfo details;
    /**
     * A plain List, so it can be null or empty, and nothing here guards either case.
     */
    public List<String> tags;
    public String caption;
    public ItemCollection banner;
    public TextElement price;
    public ValueWrapper<Page> items;
}
