/*
 * Page model holding one wrapped Wrapper as its items.
 */
package app.model17;

import wrapper.ValueWrapper;

import app.model.order.Wrapper;

public class WidgetGroup extends PageModel {

    public ValueWrapper<Wrapper> items;

}
