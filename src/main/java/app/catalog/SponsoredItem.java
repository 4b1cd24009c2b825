/*
 * Extends ButtonData with tag and note strings, a sponsored flag that defaults to false, and a
 * badge Page.
 */
package app.catalog;

import app.model4.ButtonData;
import app.model4.Page;

public class SponsoredItem extends ButtonData {
    public String tag;

    public String note;

    public boolean sponsored;

    public Page badge;
}
