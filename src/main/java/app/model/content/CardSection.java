/*
 * Names a TypedEntryList of Text entries, adding no members.
 */
package app.model.content;

import app.model4.Text;

import entity.TypedEntryList;

public class CardSection extends TypedEntryList<Text> {
}
