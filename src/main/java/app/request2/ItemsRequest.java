/*
 * Entity holding wrapped form layouts and text nodes for items and options, and for a product
 * review and its review images.
 */
package app.request2;

import app.model8.BaseEntity;
import app.model12.FormLayout;
import app.model12.TextNode;

import wrapper.ValueWrapper;

public class ItemsRequest extends BaseEntity {
    public ValueWrapper<FormLayout> items;
    public ValueWrapper<TextNode> options;

    public ValueWrapper<FormLayout> productReviewComponent;
    public ValueWrapper<TextNode> reviewImageComponent;
}
