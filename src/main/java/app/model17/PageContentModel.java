/*
 * Content model extended with a header reference, a size layout and wrapped footer items.
 */
package app.model17;

import wrapper.ValueWrapper;

import app.widget.FlaggedWidget;

public class PageContentModel extends ContentModel {

    public ComponentRef header;

    public SizeModel layout;

    public ValueWrapper<FlaggedWidget> footerItems;

}
