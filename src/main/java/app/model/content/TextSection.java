/*
 * Names a TypedEntryList of Action entries, adding no members.
 */
package app.model.content;

import app.model4.Action;

import entity.TypedEntryList;

public class TextSection extends TypedEntryList<Action> {
}
