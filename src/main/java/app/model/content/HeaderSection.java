/*
 * Names a TypedEntryList of PrefixedIconTextModel entries, adding no members.
 */
package app.model.content;

import app.model4.PrefixedIconTextModel;

import entity.TypedEntryList;

public class HeaderSection extends TypedEntryList<PrefixedIconTextModel> {
}
