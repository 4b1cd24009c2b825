/*
 * Data holder for a screen: a Page header, ActionValue footer and body, and Metadata.
 */
package app.model3;

import app.model4.ActionValue;
import app.model4.BaseModel;
import app.model4.Metadata;
import app.model4.Page;

public class ScreenState extends BaseModel {
    public Page header;
    public ActionValue footer;
    public ActionValue body;

    public Metadata metadata;
}
