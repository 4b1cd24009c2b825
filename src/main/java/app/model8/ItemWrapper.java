/*
 * Declares an entity holding a card widget wrapped in a ValueWrapper.
 */
package app.model8;

import app.ui.CardWidget;

import wrapper.ValueWrapper;

public class ItemWrapper extends BaseEntity {

    public ValueWrapper<CardWidget> content;
}
