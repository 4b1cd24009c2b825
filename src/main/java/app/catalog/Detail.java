/*
 * A single key and value string pair; ActionBlock and Campaign each hold one wrapped.
 */
package app.catalog;

import app.model4.BaseModel;

public class Detail extends BaseModel {
    public String key;

    public String value;
}
