/*
 * Holds two grouped-item links, a primary one and a secondary one.
 */
package app.model.page;

import app.catalog.GroupedItems;

import app.model4.BaseModel;

public class PageLinks extends BaseModel {

    public GroupedItems primaryLink;

    public GroupedItems secondaryLink;

}
