/*
 * Names a TypedEntryList of ButtonFacetItem entries, adding no members.
 */
package app.model.content;

import app.model4.ButtonFacetItem;

import entity.TypedEntryList;

public class GridSection extends TypedEntryList<ButtonFacetItem> {
}
