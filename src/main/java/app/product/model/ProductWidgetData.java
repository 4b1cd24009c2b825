/*
 * Widget with title, subtitle, type, URL, id, source and tags, a list of wrapped sections, and
 * primary and secondary prices wrapped in different types.
 */
package app.product.model;

import wrapper.ValueWrapper;

import app.model12.Section;
import app.ui.BaseComponent;
import app.ui.EmojiText;
import app.ui.MediaValue;

import java.util.List;

public class ProductWidgetData extends BaseComponent {
  public List<ValueWrapper<Section>> items;
  public String subtitle;
  public String title;
  public String type;
  public String url;
  public String id;
  public List<String> tags;
  public ValueWrapper<MediaValue> primaryPrice;
  public ValueWrapper<EmojiText> secondaryPrice;

    public String source;
}
