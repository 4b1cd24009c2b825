/*
 * Layout2 variant that adds wrapped header, body and footer Option values.
 */
package app.model12;

import wrapper.ValueWrapper;

public class FormLayout extends Layout2 {
    public ValueWrapper<Option> header;
    public ValueWrapper<Option> footer;
    public ValueWrapper<Option> body;
}
