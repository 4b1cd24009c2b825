/*
 * Gson factory that supplies adapters by exact raw class: BoxedIntValue, PageResponse,
 * RequestParams, WidgetConfig and request.ActionPayload. Each call to create builds a fresh
 * adapter bound to the given Gson. Returning null for any other type lets Gson try its remaining
 * factories. Matching uses ==, so subclasses of these types are not served here.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value.questionnaire;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;

import app.model.page4.BoxedIntValue;
import app.model.page4.PageResponse;
import app.model.page4.RequestParams;
import app.model.page4.WidgetConfig;

import com.google.gson.reflect.TypeToken;

public final class StagFactory implements TypeAdapterFactory {

	@Override
	@SuppressWarnings("unchecked")
	public <T> TypeAdapter<T> create(Gson context, TypeToken<T> typeToken) {
		Class<? super T> rawType = typeToken.getRawType();
		if (rawType == BoxedIntValue.class) {
			return (TypeAdapter<T>) new OptionArrangementAdapter(context);
		} else if (rawType == PageResponse.class) {
			return (TypeAdapter<T>) new QuestionAdapter(context);
		} else if (rawType == RequestParams.class) {
			return (TypeAdapter<T>) new OptionAdapter(context);
		} else if (rawType == WidgetConfig.class) {
			return (TypeAdapter<T>) new ResultAdapter(context);
		}
		// ActionPayload is tested apart from the chain above but is handled the same way, mapping
		// to a new QuestionnaireStateAdapter.
		if (request.ActionPayload.class == typeToken.getRawType()) {
		    return (TypeAdapter<T>) new QuestionnaireStateAdapter(context);
		}
		return null;
	}

}
