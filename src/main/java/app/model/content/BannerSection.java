/*
 * Names a TypedEntryList of NestedListItem entries, adding no members.
 */
package app.model.content;

import app.model4.NestedListItem;

import entity.TypedEntryList;

public class BannerSection extends TypedEntryList<NestedListItem> {
}
