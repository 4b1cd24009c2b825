/*
 * Block model extending BaseModel with a wrapped Page header, a wrapped Text body and footer, and
 * a plain title string.
 */
package app.widget.model;

import app.model4.Page;
import app.model4.Text;
import app.model4.BaseModel;

import wrapper.ValueWrapper;

public class WidgetBlock extends BaseModel {
    public ValueWrapper<Page> blockHeader;
    public ValueWrapper<Text> blockBody;
    public ValueWrapper<Text> blockFooter;

    public String blockTitle;
}
