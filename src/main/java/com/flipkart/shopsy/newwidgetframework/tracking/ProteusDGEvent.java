/*
 * Wraps a Proteus ObjectValue in a DGEvent so Gson can turn it into JSON and back. AdapterFactory
 * gives Gson a single ProteusDGEventTypeAdapter per factory, built on first use from the Proteus
 * object adapter. That adapter writes only the wrapped data, with no wrapping object around it,
 * and reads such JSON back into a new event.
 */
package com.flipkart.shopsy.newwidgetframework.tracking;

import com.flipkart.android.proteus.gson.ProteusTypeAdapterFactory;
import com.flipkart.android.proteus.value.ObjectValue;
import com.flipkart.shopsy.datagovernance.events.DGEvent;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class ProteusDGEvent extends DGEvent {

    ObjectValue data;

    public ProteusDGEvent(ObjectValue data) {
        this.data = data;
    }

    @Override
    public String getEventName() {
        return null;
    }

    public static final class AdapterFactory implements TypeAdapterFactory {

        private ProteusTypeAdapterFactory proteusTypeAdapterFactory;
        /**
         * Created on the first request for ProteusDGEvent and reused for every later request to
         * this factory.
         */
        private ProteusDGEventTypeAdapter cachedAdapter;


        public AdapterFactory(ProteusTypeAdapterFactory proteusTypeAdapterFactory) {
            this.proteusTypeAdapterFactory = proteusTypeAdapterFactory;
        }

        @Override
        public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
            // Matches the exact class only: a subclass of ProteusDGEvent gets null here, so Gson
            // looks to its other factories for it.
            if (type.getRawType() == ProteusDGEvent.class) {
                if (cachedAdapter == null) {
                    cachedAdapter = new ProteusDGEventTypeAdapter(proteusTypeAdapterFactory.OBJECT_TYPE_ADAPTER);
                }
                return (TypeAdapter<T>) cachedAdapter;
            }
            return null;
        }
    }

    public static final class ProteusDGEventTypeAdapter extends TypeAdapter<ProteusDGEvent> {


        private final TypeAdapter<ObjectValue> dataAdapter;

        public ProteusDGEventTypeAdapter(TypeAdapter<ObjectValue> dataAdapter) {
            this.dataAdapter = dataAdapter;
        }


        @Override
        public ProteusDGEvent read(JsonReader reader) throws IOException {
            // The whole JSON value is read as the ObjectValue, which is the same shape that write
            // produces.
            return new ProteusDGEvent(dataAdapter.read(reader));
        }

        @Override
        public void write(JsonWriter out, ProteusDGEvent value) throws IOException {
            dataAdapter.write(out, value.data);
        }
    }
}
