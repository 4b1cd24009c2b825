/*
 * Summary with title, subtitle, badge, image, link and footer text, plus price info meta, flag
 * details, a price data overview and wrapped title text items.
 */
package app.product.model;

import wrapper.ValueWrapper;

import app.dto2.PriceInfo;
import app.ui.TitleText;

import java.io.Serializable;

public class ProductSummaryData implements Serializable {
  public String footer;
  public String badge;
  public String imageUrl;
  public String link;
  public String subtitle;
  public PriceInfo meta;
  public ProductFlagData details;
  public ValueWrapper<TitleText> items;
  public ProductPriceData overview;
  public String title;
}
