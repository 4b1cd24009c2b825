/*
 * Converts a page-level SEO JSON object into a PolicyDocument and back, storing each JSON key in a
 * field with a different name (canonical into version, h1 into footer, redirectUrl into meta). The
 * constructor fetches the SettingsEntry, KeyValue and ListItem adapters from the Gson context and
 * wraps the last two in list adapters; read and write then hand nested values to them. Unknown
 * input keys are skipped, each key is written on output, and absent references are written as JSON
 * null.
 */
package com.flipkart.rome.datatypes.response.seo.v3;

import adapters.CommonAdapters.ArrayListFactory;
import adapters.CommonAdapters.BooleanAdapter;
import adapters.CommonAdapters.ListAdapter;

import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import app.policy.KeyValue;
import app.policy.ListItem;
import app.policy.PolicyDocument;
import app.policy.SettingsEntry;

import java.io.IOException;
import java.util.List;

public final class SeoPageTypeAdapter extends TypeAdapter<PolicyDocument> {
	public static final TypeToken<PolicyDocument> typeToken = TypeToken.get(PolicyDocument.class);
	/**
	 * The nested adapters are resolved once, in the constructor, and come from the Gson context,
	 * so whatever factory is registered there decides which adapter handles each nested type.
	 */
	private final TypeAdapter<SettingsEntry> urlRuleAdapter;
	private final TypeAdapter<KeyValue> metaAdapter;
	private final TypeAdapter<List<KeyValue>> metaListAdapter;
	private final TypeAdapter<ListItem> faqAdapter;
	private final TypeAdapter<List<ListItem>> faqListAdapter;
	public SeoPageTypeAdapter(Gson context) {
		this.urlRuleAdapter = context.getAdapter ( UrlRuleTypeAdapter.typeToken );
		this.metaAdapter = context.getAdapter ( MetaTypeAdapter.typeToken );
		// Each list adapter wraps the element adapter fetched on the line above, so those lookups
		// must run first.
		this.metaListAdapter = new ListAdapter<> ( this.metaAdapter, new ArrayListFactory<> ( ) );
		this.faqAdapter = context.getAdapter ( FaqTypeAdapter.typeToken );
		this.faqListAdapter = new ListAdapter<> ( this.faqAdapter, new ArrayListFactory<> ( ) );
	}

	@Override
	public PolicyDocument read(JsonReader reader) throws IOException {
		JsonToken peek = reader.peek();
		if (JsonToken.NULL == peek) {
			reader.nextNull();
			return null;
		}
		// A value that is not an object is skipped and read as null, so a wrongly shaped entry
		// does not stop the enclosing document from parsing.
		if (JsonToken.BEGIN_OBJECT != peek) {
			reader.skipValue();
			return null;
		}
		reader.beginObject();
		PolicyDocument object = new PolicyDocument();
		// Only keys that are present get assigned, so absent fields keep what new PolicyDocument()
		// gave them; if a key repeats, the later value overwrites the earlier one.
		while (reader.hasNext()) {
			String name = reader.nextName();
			switch (name) {
				// The case label is the JSON key and the assigned field is where its value lands;
				// the names differ, e.g. "title" fills region while "headerContent" fills title.
				case "canonical":
					object.version = TypeAdapters.STRING.read ( reader );
					break;
				case "faqList":
					object.sections = faqListAdapter.read ( reader );
					break;
				case "h1":
					object.footer = TypeAdapters.STRING.read ( reader );
					break;
				case "ogUrl":
					object.subtitle = TypeAdapters.STRING.read ( reader );
					break;
				case "content":
					object.source = TypeAdapters.STRING.read ( reader );
					break;
				case "title":
					object.region = TypeAdapters.STRING.read ( reader );
					break;
				case "alexaVerifyId":
					// alexaVerifyId, noIndexSeo and googleSiteVerification are read through
					// BooleanAdapter, which also gets the field's current value, instead of
					// through Gson's string adapter.
					object.required = BooleanAdapter.read ( reader, object.required );
					break;
				case "description":
					object.description = TypeAdapters.STRING.read ( reader );
					break;
				case "seoFooterTitle":
					object.linkText = TypeAdapters.STRING.read ( reader );
					break;
				case "extraOgParams":
					object.attachments = metaListAdapter.read ( reader );
					break;
				case "ogTitle":
					object.code = TypeAdapters.STRING.read ( reader );
					break;
				case "ogImage":
					object.label = TypeAdapters.STRING.read ( reader );
					break;
				case "noIndexSeo":
					object.visible = BooleanAdapter.read ( reader, object.visible );
					break;
				case "relAlternateMobile":
					object.id = TypeAdapters.STRING.read ( reader );
					break;
				case "androidAppURI":
					object.link = TypeAdapters.STRING.read ( reader );
					break;
				case "headerContent":
					object.title = TypeAdapters.STRING.read ( reader );
					break;
				case "redirectUrl":
					// redirectUrl is a nested object handed whole to the SettingsEntry adapter;
					// with UrlRuleTypeAdapter in place, a non-object value there becomes a null
					// meta.
					object.meta = urlRuleAdapter.read ( reader );
					break;
				case "shortTitle":
					object.locale = TypeAdapters.STRING.read ( reader );
					break;
				case "keywords":
					object.type = TypeAdapters.STRING.read ( reader );
					break;
				case "googleSiteVerification":
					object.enabled = BooleanAdapter.read ( reader, object.enabled );
					break;
				// Unrecognised keys are skipped whole, nested objects and arrays included, so
				// extra keys do not break parsing.
				default: reader.skipValue();
			}
		}
		reader.endObject();
		return object;
	}

	@Override
	public void write(JsonWriter writer, PolicyDocument object) throws IOException {
		if (object == null) {
			writer.nullValue();
			return;
		}
		// The output key order follows the order of these blocks, not the order of the read
		// switch, and each key is written even when its value is null.
		writer.beginObject();
		writer.name("relAlternateMobile");
		String strValeVOId = object.id;
		// Each reference field uses the same pattern: hand a non-null value to its adapter, or
		// else write an explicit JSON null so the key is still present.
		if (strValeVOId != null) {
			TypeAdapters.STRING.write ( writer, strValeVOId );
		} else {
			writer.nullValue();
		}
		writer.name("redirectUrl");
		SettingsEntry objValueRedirectUrl = object.meta;
		if (objValueRedirectUrl != null) {
			urlRuleAdapter.write ( writer, objValueRedirectUrl );
		} else {
			writer.nullValue();
		}
		writer.name("keywords");
		String strValueKeywords = object.type;
		if (strValueKeywords != null) {
			TypeAdapters.STRING.write ( writer, strValueKeywords );
		} else {
			writer.nullValue();
		}
		// noIndexSeo, googleSiteVerification and alexaVerifyId go straight to writer.value with no
		// null branch.
		writer.name("noIndexSeo");
		writer.value ( object.visible );
		writer.name("ogTitle");
		String strValeVOCode = object.code;
		if (strValeVOCode != null) {
			TypeAdapters.STRING.write ( writer, strValeVOCode );
		} else {
			writer.nullValue();
		}
		writer.name("canonical");
		String strValeVOVersion = object.version;
		if (strValeVOVersion != null) {
			TypeAdapters.STRING.write ( writer, strValeVOVersion );
		} else {
			writer.nullValue();
		}
		writer.name("shortTitle");
		String strValeVOLocale = object.locale;
		if (strValeVOLocale != null) {
			TypeAdapters.STRING.write ( writer, strValeVOLocale );
		} else {
			writer.nullValue();
		}
		writer.name("title");
		String strValeVORegion = object.region;
		if (strValeVORegion != null) {
			TypeAdapters.STRING.write ( writer, strValeVORegion );
		} else {
			writer.nullValue();
		}
		writer.name("description");
		String strValeVODescription = object.description;
		if (strValeVODescription != null) {
			TypeAdapters.STRING.write ( writer, strValeVODescription );
		} else {
			writer.nullValue();
		}
		writer.name("ogImage");
		String strValeVOLabel = object.label;
		if (strValeVOLabel != null) {
			TypeAdapters.STRING.write ( writer, strValeVOLabel );
		} else {
			writer.nullValue();
		}
		// Each element of extraOgParams goes through the KeyValue adapter; with MetaTypeAdapter in
		// place, an element with a null key or value throws an IOException partway through this
		// object.
		writer.name("extraOgParams");
		List<KeyValue> listValueExtraOgParams = object.attachments;
		if (listValueExtraOgParams != null) {
			metaListAdapter.write ( writer, listValueExtraOgParams );
		} else {
			writer.nullValue();
		}
		writer.name("content");
		String strValeVOSource = object.source;
		if (strValeVOSource != null) {
			TypeAdapters.STRING.write ( writer, strValeVOSource );
		} else {
			writer.nullValue();
		}
		writer.name("googleSiteVerification");
		writer.value ( object.enabled );
		writer.name("alexaVerifyId");
		writer.value ( object.required );
		writer.name("headerContent");
		String strValeVOTitle = object.title;
		if (strValeVOTitle != null) {
			TypeAdapters.STRING.write ( writer, strValeVOTitle );
		} else {
			writer.nullValue();
		}
		writer.name("ogUrl");
		String strValeVOSubtitle = object.subtitle;
		if (strValeVOSubtitle != null) {
			TypeAdapters.STRING.write ( writer, strValeVOSubtitle );
		} else {
			writer.nullValue();
		}
		writer.name("h1");
		String strValeVOFooter = object.footer;
		if (strValeVOFooter != null) {
			TypeAdapters.STRING.write ( writer, strValeVOFooter );
		} else {
			writer.nullValue();
		}
		writer.name("androidAppURI");
		String strValeVOLink = object.link;
		if (strValeVOLink != null) {
			TypeAdapters.STRING.write ( writer, strValeVOLink );
		} else {
			writer.nullValue();
		}
		writer.name("seoFooterTitle");
		String strValeVOLinkText = object.linkText;
		if (strValeVOLinkText != null) {
			TypeAdapters.STRING.write ( writer, strValeVOLinkText );
		} else {
			writer.nullValue();
		}
		// faqList is written last, so with FaqTypeAdapter in place an item that fails its null
		// checks aborts only after every other key is already written.
		writer.name("faqList");
		List<ListItem> listValueSections = object.sections;
		if (listValueSections != null) {
			faqListAdapter.write ( writer, listValueSections );
		} else {
			writer.nullValue();
		}
		writer.endObject();
	}
}
