/*
 * BaseModel subclass pairing a title string with a url string.
 */
package widget.list;

import app.model4.BaseModel;

public class ActionLink extends BaseModel {

    public String title;

    public String url;
}
