/*
 * Names a TypedEntryList of Campaign entries, adding no members.
 */
package app.model.content;

import app.catalog.Campaign;

import entity.TypedEntryList;

public class ActionSection extends TypedEntryList<Campaign> {
}
