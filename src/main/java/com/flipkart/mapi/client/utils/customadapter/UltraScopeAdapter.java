/*
 * Reads and writes a Section from a JSON object whose names differ from the Java fields: scope to
 * id, description to title, scopeSelection to body, mergeLogic to link, title to subtitle and
 * resource to content. The adapter for resource is chosen from the scope value. Three known scopes
 * each map to an adapter fetched from Gson, while an unknown scope is sent to the Reporter and its
 * resource is not parsed. Because reading goes field by field, scope has to come before resource,
 * and write emits them in that order.
 */
package com.flipkart.mapi.client.utils.customadapter;

import app.data.model2.Content;
import app.data.model2.Link;
import app.data.model2.Section;

import com.flipkart.rome.datatypes.response.ultra.v1.EmailInfoTypeAdapter;
import com.flipkart.rome.datatypes.response.ultra.v1.KeyDisplayNameAdapter;
import com.flipkart.rome.datatypes.response.ultra.v1.MobileInfoTypeAdapter;
import com.flipkart.rome.datatypes.response.ultra.v1.NameInfoTypeAdapter;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import reporting.Reporter;

public class UltraScopeAdapter extends TypeAdapter<Section> {

    private final Gson gson;
    private final Reporter reporter;
    /**
     * Fetched once at construction and used for every mergeLogic value in both directions.
     */
    private final TypeAdapter<Link> mergeLogicAdapter;

    UltraScopeAdapter(Gson gson, Reporter reporter) {
        this.gson = gson;
        this.reporter = reporter;
        this.mergeLogicAdapter = gson.getAdapter(KeyDisplayNameAdapter.TYPE_TOKEN);
    }

    /**
     * Looks the resource adapter up on every call instead of caching it; Gson's own adapter cache
     * keeps repeat lookups cheap. A null id returns null without a report.
     */
    private TypeAdapter<Content> resourceAdapter(Section ultraScope) {
        String scope = ultraScope.id;
        if(scope != null){
            switch(scope){
                case "user.name":
                    return (TypeAdapter) gson.getAdapter(NameInfoTypeAdapter.TYPE_TOKEN);
                case "user.email":
                    return (TypeAdapter) gson.getAdapter(EmailInfoTypeAdapter.TYPE_TOKEN);
                case "user.mobile":
                    return (TypeAdapter) gson.getAdapter(MobileInfoTypeAdapter.TYPE_TOKEN);
                default:
                    // This is reported on each read or write of a Section with that scope, e.g. a
                    // scope of "user.address" is reported for every such item.
                    reporter.report("UltraScopeAdapter : Ultra scope '"+ultraScope.id+"' is unknown and could not be mapped to a resource");
                    break;
            }
        }
        return null;
    }

    @Override
    public Section read(JsonReader jsonReader) throws IOException {
        // A JSON null gives null; any non-object value is skipped and also gives null.
        final JsonToken peek = jsonReader.peek();
        if (JsonToken.NULL == peek) {
            jsonReader.nextNull();
            return null;
        } else if (JsonToken.BEGIN_OBJECT != peek) {
            jsonReader.skipValue();
            return null;
        }

        jsonReader.beginObject();
        Section ultraScope = new Section();
        TypeAdapter<Content> resourceAdapter = null;
        while(jsonReader.hasNext()){
            String name = jsonReader.nextName();

            switch(name){
                case "scope":
                    ultraScope.id = (TypeAdapters.STRING.read(jsonReader));
                    if(ultraScope.id != null) {
                        // Recomputed each time scope appears, so a later scope key replaces the
                        // adapter used for any resource after it.
                        resourceAdapter = resourceAdapter(ultraScope);
                    } else {
                        resourceAdapter = null;
                    }
                    break;
                case "description":
                    ultraScope.title = (TypeAdapters.STRING.read(jsonReader));
                    break;
                case "scopeSelection":
                    ultraScope.body = (TypeAdapters.STRING.read(jsonReader));
                    break;
                case "mergeLogic":
                    ultraScope.link = (mergeLogicAdapter.read(jsonReader));
                    break;
                case "title":
                    ultraScope.subtitle = (TypeAdapters.STRING.read(jsonReader));
                    break;
                case "resource":
                    // Example: {"resource":{…},"scope":"user.name"} skips the resource because no
                    // adapter has been chosen yet, which leaves content null.
                    if(resourceAdapter != null){
                        ultraScope.content = (resourceAdapter.read(jsonReader));
                    } else {
                        jsonReader.skipValue();
                    }
                    break;
                default:
                    // Unrecognised keys are skipped, so extra fields are tolerated.
                    jsonReader.skipValue();
                    break;

            }
        }

        jsonReader.endObject();
        return ultraScope;
    }

    @Override
    public void write(JsonWriter jsonWriter, Section ultraScope) throws IOException {
        jsonWriter.beginObject();
        // A null Section is written as {}, which reads back as a Section with every field null,
        // not as null.
        if(ultraScope == null){
            jsonWriter.endObject();
            return;
        }

        // Each field is written only when non-null, so nulls are left out instead of being written
        // as JSON null.
        if(ultraScope.id != null){
            jsonWriter.name("scope");
            TypeAdapters.STRING.write(jsonWriter, ultraScope.id);
        }

        if(ultraScope.title != null){
            jsonWriter.name("description");
            TypeAdapters.STRING.write(jsonWriter, ultraScope.title);
        }

        if(ultraScope.subtitle != null){
            jsonWriter.name("title");
            TypeAdapters.STRING.write(jsonWriter, ultraScope.subtitle);
        }

        if(ultraScope.body != null){
            jsonWriter.name("scopeSelection");
            TypeAdapters.STRING.write(jsonWriter, ultraScope.body);
        }

        if(ultraScope.link != null){
            jsonWriter.name("mergeLogic");
            mergeLogicAdapter.write(jsonWriter, ultraScope.link);
        }

        // resource is written after scope, which is the order read needs to choose the adapter
        // again.
        if(ultraScope.content != null){
            jsonWriter.name("resource");
            // Resolved from id the same way as on read, so an unknown scope is reported again
            // here.
            TypeAdapter<Content> resourceAdapter = resourceAdapter(ultraScope);
            if(resourceAdapter != null){
                resourceAdapter.write(jsonWriter, ultraScope.content);
            }
        }
        jsonWriter.endObject();
    }
}
