/*
 * Maps a GroupListResponse to and from JSON for Gson, covering two keys: "referredContacts", an
 * array of ValueWrapper<GroupSectionData>, and "zeroStateOverlay", a ValueWrapper<RichCard>. Both
 * wrapped adapters come from the supplied Gson at construction, and the array adapter is built
 * around the entry adapter. read and write only dispatch to these adapters. Neither key is
 * mandatory.
 */
package com.flipkart.rome.datatypes.response.page.v4.referral;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import app.model4.RichCard;
import app.section.GroupListResponse;
import app.section.GroupSectionData;

import wrapper.ValueWrapper;
import adapters.CommonAdapters.CollectionAdapter;
import adapters.CommonAdapters.ListFactory;

import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.List;

public final class ReferredContactsV2TypeAdapter
        extends TypeAdapter<GroupListResponse> {


    private final TypeAdapter<ValueWrapper<GroupSectionData>> contactAdapter;
    /**
     * Reads and writes the whole "referredContacts" array by applying contactAdapter to each
     * entry.
     */
    private final TypeAdapter<List<ValueWrapper<GroupSectionData>>> contactListAdapter;

    private final TypeAdapter<ValueWrapper<RichCard>> zeroStateOverlayAdapter;

    static {
        // Resolves the model's type token; the token itself is not kept.
        TypeToken.get(GroupListResponse.class);
    }

    public ReferredContactsV2TypeAdapter(final Gson gson) {
        // TypeToken.getParameterized describes ValueWrapper<GroupSectionData> at runtime but is
        // typed as TypeToken<?>, hence the unchecked cast.
        final TypeToken<ValueWrapper<GroupSectionData>> typeRole = (TypeToken<ValueWrapper<GroupSectionData>>) TypeToken.getParameterized(ValueWrapper.class, GroupSectionData.class);

        final TypeToken<ValueWrapper<RichCard>> typeOverlay = (TypeToken<ValueWrapper<RichCard>>) TypeToken.getParameterized(ValueWrapper.class, RichCard.class);
        contactAdapter = gson.getAdapter(typeRole);

        // The entry adapter has to be fetched first because the list adapter is built around it.
        contactListAdapter = new CollectionAdapter<>(contactAdapter, new ListFactory<ValueWrapper<GroupSectionData>>());
        zeroStateOverlayAdapter = gson.getAdapter(typeOverlay);
    }

    @Override
           public GroupListResponse read(final JsonReader in)
            throws IOException {
        // Peeking without consuming lets the branches below handle null, an object or anything
        // else.
        final JsonToken peek = in.peek();

        if (null == peek) {
            in.skipValue();
            return null;
        }

        switch (peek) {
            case NULL:
                in.nextNull();
                return null;
            case BEGIN_OBJECT:
                in.beginObject();
                final GroupListResponse value = new GroupListResponse();
                while (in.hasNext()) {
                    final String name = in.nextName();
                    switch (name) {
                        case "referredContacts":
                            // If "referredContacts" appears twice, the second list replaces the
                            // first.
                            value.referredContacts = contactListAdapter.read(in);
                            break;
                        case "zeroStateOverlay":
                            value.zeroStateOverlay = zeroStateOverlayAdapter.read(in);
                            break;
                        default:
                            // Keys other than these two are skipped, value and all.
                            in.skipValue();
                            break;
                    }
                }
                in.endObject();

                // There is no required-field check here, so an empty object returns a model with
                // both fields null.
                return value;
            default:
                // Arrays or scalars in place of the object are consumed and give null.
                in.skipValue();
                break;
        }

        return null;
    }

    @Override
    public void write(final JsonWriter out, final GroupListResponse value)
            throws IOException {
        if (null == value) {
            out.nullValue();
            return;
        }
        out.beginObject();
        // Each key is emitted every time; a null field is passed to the writer as null, and the
        // writer's settings decide whether the key is kept.
        out.name("referredContacts");
        if(value.referredContacts != null) {
            contactListAdapter.write(out, value.referredContacts);
        } else {
            out.nullValue();
        }
        out.name("zeroStateOverlay");

        if(value.zeroStateOverlay != null) {
            zeroStateOverlayAdapter.write(out, value.zeroStateOverlay);
        } else {
            out.nullValue();
        }
        out.endObject();
    }
}
