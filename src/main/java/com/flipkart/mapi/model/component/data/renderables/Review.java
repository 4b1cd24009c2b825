/*
 * Holds one review with its text, author, rating and counts, its tag enum values, vote and
 * report-abuse widget items carrying ReviewVoteData, and its image items. The fields are public so
 * the adapter can fill them directly.
 */
package com.flipkart.mapi.model.component.data.renderables;

import app.model4.BaseModel;
import com.flipkart.mapi.model.component.data.WidgetItem;
import java.io.Serializable;
import java.util.List;
import com.flipkart.mapi.model.component.data.renderables.ImageValue;

/**
 * Model read and written by ReviewTypeAdapter.
 */
public class Review extends BaseModel implements Serializable {
    public String type;
    public String id;
    public String title;
    public String author;
    public String text;
    /**
     * rating is a boxed Double, so it can be null when no value was set, whereas the int counts
     * default to 0.
     */
    public Double rating;
    public int helpfulCount;
    public int totalCount;
    public String created;
    public boolean certifiedBuyer;
    public boolean firstToReview;
    public ReviewTag[] tags;
    public WidgetItem<ReviewVoteData> upvote;
    public WidgetItem<ReviewVoteData> downvote;
    public WidgetItem<ReviewVoteData> reportAbuse;
    public List<WidgetItem<ImageValue>> images;
    public boolean hasLogged;
}
