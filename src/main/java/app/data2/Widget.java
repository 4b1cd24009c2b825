package app.data2;

import app.model.order.Priced;

/**
 * A Priced entry that adds only a name.
 */
public class Widget extends Priced {
    public String name;

    public String url;
    public Double resolution;
}
