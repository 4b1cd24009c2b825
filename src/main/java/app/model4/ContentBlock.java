/*
 * Titled block with two ItemCollection fields, collection and fallback.
 */
package app.model4;

import app.catalog.ItemCollection;

public class ContentBlock extends BaseModel{

    public String title;
    public ItemCollection collection;
    public ItemCollection fallback;

}
