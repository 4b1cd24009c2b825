/*
 * Names a TypedEntryList of IconItem entries, adding no members.
 */
package app.model.content;

import app.model4.IconItem;

import entity.TypedEntryList;

public class IconSection extends TypedEntryList<IconItem> {
}
