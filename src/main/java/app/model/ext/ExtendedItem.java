/*
 * Action response context extended with a title, a description and a type.
 */
package app.model.ext;

import actionmodel.ActionResponseContext;

public class ExtendedItem extends ActionResponseContext {
    public String title;
    public String description;

    public String type;
}
