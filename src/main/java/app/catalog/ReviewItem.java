/*
 * Holds one review's fields: identifiers, text, author details, date, rating in two forms,
 * replies, badge, language and locale, stats, tags, source, status and votes. It is the root of
 * ReviewDetail and ReviewPage, which inherit all of it. Only attributes starts non-null, as an
 * empty HashMap.
 */
package app.catalog;

import com.flipkart.rome.datatypes.response.common.leaf.value.ugc.RatingValue;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import grade.Grade;
import app.model4.BaseModel;
import app.model4.Text;
import spotlight.Spotlight;
import productdata.ProductCardTag;
import wrapper.ValueWrapper;

public class ReviewItem extends BaseModel {
    public String id;

    public String title;

    public String content;

    public boolean verified;

    public String date;

    public Flags author;

    public String authorName;

    public String avatarUrl;

    @Expose
    @SerializedName("authorUrl")
    public Map<String, String> attributes = new HashMap<>();

    public String profileUrl;

    public Grade rating;

    public ValueWrapper<Text> replies;

    public RatingValue ratingValue;

    public Customer reviewBadge;

    public String language;

    public String locale;

    public Spotlight reviewStats;

    public List<ProductCardTag> reviewTags;

    public String reviewSource;

    public String status;

    public Integer votes;

    public String authorId;
}
