/*
 * Page model that adds a list of wrapped Wrapper content items.
 */
package app.model17;

import wrapper.ValueWrapper;

import app.model.order.Wrapper;

import java.util.List;

public class ContentModel extends PageModel {

    public List<ValueWrapper<Wrapper>> content;

}
