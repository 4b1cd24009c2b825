/*
 * Model pairing wrapped content items with their content metadata; it has no behaviour.
 */
package app.model.widget;

import app.content.ContentData;
import app.contentmeta.ContentMeta;
import app.model4.BaseModel;

import wrapper.ValueWrapper;

public class WidgetContent extends BaseModel {
    public ValueWrapper<ContentData> items;
    public ContentMeta meta;
}
