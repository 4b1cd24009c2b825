/*
 * Content model that adds an impression id and a priority defaulting to Integer.MAX_VALUE.
 */
package com.flipkart.shopsy.feeds.models;

import app.model17.ContentModel;

public class StoryData extends ContentModel {

    public int priority = Integer.MAX_VALUE;

    public String widgetImpressionId;

}
