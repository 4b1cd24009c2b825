/*
 * Maps TagSet to a JSON object whose "tests" member holds the tags list and whose "key" member
 * holds the label, and both are required. read fills the fields by JSON name, parses the list with
 * a CommonAdapters list adapter of strings, and throws after the object ends if either field is
 * still null. write throws on the same conditions. The JSON names differ from the field names, so
 * "tags" and "label" are read as unknown keys and skipped.
 */
package com.flipkart.rome.datatypes.response.vulcan.v1;


import adapters.CommonAdapters;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import com.google.gson.internal.bind.TypeAdapters;

import java.io.IOException;
import java.util.List;

import model.tags.TagSet;

public final class VulcanTestsAdapter extends TypeAdapter<TagSet> {
    /**
     * Built from Gson's built-in string adapter rather than fetched from the Gson instance, so
     * list elements ignore any String adapter registered on that instance.
     */
    private final TypeAdapter<List<String>> testsAdapter = new CommonAdapters.ListAdapter<>(TypeAdapters.STRING, new CommonAdapters.ArrayListFactory<>());

    static {
        TypeToken.get(TagSet.class);
    }

    public VulcanTestsAdapter(Gson gson) {
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public TagSet read(JsonReader in) throws IOException {
        JsonToken token = in.peek();
        if (JsonToken.NULL == token) {
            in.nextNull();
            return null;
        }
        // A value that is not an object is consumed and read as null, and the required-field
        // checks below are never reached.
        if (JsonToken.BEGIN_OBJECT != token) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        TagSet pojo_ = new TagSet();
        while (in.hasNext()) {
            String key = in.nextName();
            switch (key) {
                case "tests":
                    pojo_.tags = testsAdapter.read(in);
                    break;
                case "key":
                    pojo_.label = TypeAdapters.STRING.read(in);
                    break;
                default:
                    in.skipValue();
                    break;
            }
        }
        in.endObject();
        // tests is checked before key, so for {} the error reports the missing tests.
        if (null == pojo_.tags) {
            throw new IOException("tests cannot be null");
        }
        if (null == pojo_.label) {
            throw new IOException("key cannot be null");
        }
        return pojo_;
    }

    @Override
    public void write(JsonWriter out, TagSet pojo) throws IOException {
        if (pojo == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.name("tests");
        List<String> tests_ = pojo.tags;
        // A null tags field throws after beginObject and the "tests" name are already written,
        // which leaves the writer inside an open object.
        if (null == tests_) {
            throw new IOException("tests cannot be null");
        } else {
            testsAdapter.write(out, tests_);
        }
        out.name("key");
        String key_ = pojo.label;
        if (null == key_) {
            throw new IOException("key cannot be null");
        } else {
            TypeAdapters.STRING.write(out, key_);
        }
        out.endObject();
    }
}
