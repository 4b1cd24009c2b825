/*
 * PageContext subclass that adds one public string field, value, and nothing else.
 */
package app.product.widget;

import com.flipkart.mapi.model.models.PageContext;

public class SimplePageContext extends PageContext {
    public String value;

    public SimplePageContext() {
    }

}
