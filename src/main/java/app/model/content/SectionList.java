/*
 * Names a TypedEntryList of SponsoredAd entries, adding no members.
 */
package app.model.content;

import app.catalog.SponsoredAd;

import entity.TypedEntryList;

public class SectionList extends TypedEntryList<SponsoredAd> {
}
