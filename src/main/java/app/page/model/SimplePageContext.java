/*
 * PageContext carrying a single public string value.
 */
package app.page.model;

import com.flipkart.mapi.model.models.PageContext;

public class SimplePageContext extends PageContext {
    public String value;
}
