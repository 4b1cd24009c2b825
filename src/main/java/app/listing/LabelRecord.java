package app.listing;

import app.model4.BaseModel;
import app.model4.ButtonData;
import app.model4.Page;

/**
 * BaseModel subtype pairing a text string with a ButtonData icon and a Page state.
 */
public class LabelRecord extends BaseModel {
    public String text;
    public ButtonData iconImage;
    public Page state;
}
