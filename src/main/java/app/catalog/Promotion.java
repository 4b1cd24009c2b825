/*
 * An Action offer with an active flag, false by default, and an ImageTextBlock rule.
 */
package app.catalog;

import app.model4.Action;
import app.model4.BaseModel;
import app.model4.ImageTextBlock;

public class Promotion extends BaseModel {
    public Action offer;

    public boolean active;

    public ImageTextBlock rule;
}
