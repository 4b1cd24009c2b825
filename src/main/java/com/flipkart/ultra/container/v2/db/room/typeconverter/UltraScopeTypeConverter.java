package com.flipkart.ultra.container.v2.db.room.typeconverter;

import androidx.room.TypeConverter;

import com.google.gson.JsonParseException;
import com.google.gson.Gson;

import com.flipkart.ultra.container.v2.core.components.ScopeList;
import com.flipkart.ultra.container.v2.ui.helper.gson.Serializer;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;

/**
 * Room converter that stores a ScopeList as one JSON text column and reads it back.
 */
@Instrumented
public class UltraScopeTypeConverter {

    private final Gson gson;

    public UltraScopeTypeConverter() {
        this.gson = Serializer.getGson();
    }

    @TypeConverter
    public String fromScope(ScopeList list) {
        Gson gson = this.gson;
        // Any non-null gson passes the instanceof test, so this goes through GsonInstrumentation.
        return !(gson instanceof Gson) ? gson.toJson(list) : GsonInstrumentation.toJson(gson, list);
    }

    @TypeConverter
    public ScopeList toScope(String list) {
        ScopeList scopeList = null;
        try {
            Gson gson = this.gson;
            // A failed parse leaves scopeList null, so callers get null rather than an empty
            // ScopeList.
            scopeList = (ScopeList) (!(gson instanceof Gson) ? gson.fromJson(list, ScopeList.class)
                    : GsonInstrumentation.fromJson(gson, list, ScopeList.class));
        } catch (JsonParseException ex) {
            // unparsable JSON yields null
        }
        return scopeList;
    }

}
