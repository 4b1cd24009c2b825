/*
 * A Gson factory that returns one of this package's adapters when the requested raw type is
 * PolicyBundle, PolicyDocument, SettingsEntry, Seo, KeyValue or ListItem. For any other type it
 * returns null, so Gson moves on to its other factories. Registering it lets the nested adapters
 * find one another through gson.getAdapter.
 */
package com.flipkart.rome.datatypes.response.seo.v3;

import com.google.gson.reflect.TypeToken;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;

import app.policy.KeyValue;
import app.policy.ListItem;
import app.policy.PolicyBundle;
import app.policy.PolicyDocument;
import app.policy.SettingsEntry;

public final class StagFactory implements TypeAdapterFactory {
	@Override
	@SuppressWarnings("unchecked") public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
		// Matching compares the exact raw class, so subclasses of these types are not matched.
		Class<? super T> rawType = type.getRawType();
		if (rawType == PolicyBundle.class)
			return (TypeAdapter<T>) new SeoRootTypeAdapter ( gson );
		if (rawType == PolicyDocument.class)
			return (TypeAdapter<T>) new SeoPageTypeAdapter ( gson );
		if (rawType == SettingsEntry.class)
			return (TypeAdapter<T>) new UrlRuleTypeAdapter ( gson );
		if (rawType == Seo.class)
			return (TypeAdapter<T>) new SeoTypeAdapter ( gson );
		if (rawType == KeyValue.class)
			return (TypeAdapter<T>) new MetaTypeAdapter ( gson );
		if (rawType == ListItem.class)
			return (TypeAdapter<T>) new FaqTypeAdapter ( gson );
		return null;
	}
}
