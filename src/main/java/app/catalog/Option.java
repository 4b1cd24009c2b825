/*
 * A labelled option with a selected flag that defaults to false, plus from and to pages.
 */
package app.catalog;

import app.model4.BaseModel;
import app.model4.Page;

public class Option extends BaseModel {
    public String label;

    public boolean selected;

    public Page from;

    public Page to;
}
