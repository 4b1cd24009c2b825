/*
 * BaseModel subclass pairing a label string with a url string.
 */
package widget.list;

import app.model4.BaseModel;

public class TextLink extends BaseModel {
    public String label;
    public String url;
}
