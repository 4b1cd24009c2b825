/*
 * Review component with author and reviewer details, body and title text, images, rating, a
 * summary tag, a date held as price data, a helpful count and a verification flag. It is the base
 * of ProductReviewDetails and ProductReviewPage.
 */
package app.product.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import wrapper.ValueWrapper;

import app.response3.Envelope;
import app.tag.TagInfo;
import app.ui.BaseComponent;
import app.ui.TitleText;

import com.flipkart.rome.datatypes.response.common.leaf.value.ugc.RatingValue;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import productdata.ProductCardTag;

public class ProductReviewData extends BaseComponent {
  public List<ProductCardTag> images;
  public RatingValue ratingValue;
  public ValueWrapper<TitleText> links;
  public String author;
  public String reviewerName;
  public String badge;
  public String body;
  public String country;
  public TagInfo summary;
  public String imageUrl;
  public String language;
  public Integer helpfulCount;
  public String productId;
  public Envelope reviewerProfile;

  @Expose
  @SerializedName(value = "authorUrl")
  public Map<String, String> extraInfo;
  public ProductPriceData reviewDate;
  public boolean verified;
  public ProductFlagData rating;
  public String reviewId;
  public String reviewText;
  public String source;
  public String reviewTitle;

  /**
   * extraInfo starts as an empty map, so it is non-null after construction.
   */
  public ProductReviewData() {
    this.extraInfo = new HashMap<>();
  }
}
