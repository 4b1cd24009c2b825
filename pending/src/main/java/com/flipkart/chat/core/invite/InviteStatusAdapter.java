/*
 * Maps InviteStatus to and from a JSON object with shareUrl, invitesRemaining and
 * inviteCampaignRunning. write always emits all three names and writes an explicit null for a
 * missing shareUrl. read starts from a new instance and fills only the keys present, so absent
 * keys keep the instance's initial values. A JSON null gives null, and any other non-object value
 * is skipped and also gives null.
 */
package com.flipkart.chat.core.invite;

import adapters.GsonAdapters;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import invite.InviteStatus;

import java.io.IOException;

/**
 * Stag generated TypeAdapter
 */
public final class InviteStatusAdapter extends TypeAdapter<InviteStatus> {

	public InviteStatusAdapter(Gson gson) {}

	@Override
	public void write(JsonWriter out, InviteStatus value) throws IOException {
		if(value == null) {
			out.nullValue();
			return;
		}

		out.beginObject();
		out.name("shareUrl");
		// The name is already written, so a null URL must still be followed by a value to keep the
		// JSON well formed.
		if(value.shareUrl != null) {
			TypeAdapters.STRING.write(out, value.shareUrl);
		} else {
			out.nullValue();
		}
		out.name("invitesRemaining");
		out.value(value.invitesRemaining);
		out.name("inviteCampaignRunning");
		out.value(value.inviteCampaignRunning);
		out.endObject();
	}
	
	private static final TypeToken<InviteStatus> TYPE = TypeToken.get(InviteStatus.class);
	@Override
	public InviteStatus read(JsonReader in) throws IOException {
		InviteStatus instance = null;
		JsonToken nt = in.peek();
		if (JsonToken.NULL == nt) {
			in.nextNull();
			return null;
		}

		// case : object as object
		if (JsonToken.BEGIN_OBJECT == nt) {
			in.beginObject();
			instance = new InviteStatus();
			while(in.hasNext()) {
				final String key = in.nextName();
				// Keys may arrive in any order, and unknown keys fall to the default branch and
				// are skipped, so extra members do not break parsing.
				switch(key) {
				case "shareUrl":
					instance.shareUrl = TypeAdapters.STRING.read(in);
					break;
				case "invitesRemaining":
					instance.invitesRemaining = GsonAdapters.IntegerAdapter2.read(in, instance.invitesRemaining);
					break;
				case "inviteCampaignRunning":
					instance.inviteCampaignRunning = GsonAdapters.BooleanAdapter.read(in, instance.inviteCampaignRunning);
					break;
				default:
					in.skipValue();
					break;
				}
			}
			in.endObject();
		} else {
			in.skipValue();
		}
		return instance;
	}

}
