/*
 * Names a TypedEntryList of SearchBarConfig entries, adding no members.
 */
package app.model.content;

import app.model4.SearchBarConfig;

import entity.TypedEntryList;

public class ImageSection extends TypedEntryList<SearchBarConfig> {
}
