// Stand-in for the maker's speech client library: reads a dialog reply, its "param" as the payload
// class that goes with the reply's action.
package com.flipkart.android.voice.s2tlibrary.v2.network;

import com.flipkart.android.voice.s2tlibrary.common.model.DialogResponse;
import com.flipkart.android.voice.s2tlibrary.common.model.params.AssistPayload;
import com.flipkart.android.voice.s2tlibrary.common.model.params.CartPayload;
import com.flipkart.android.voice.s2tlibrary.common.model.params.ChitChatPayload;
import com.flipkart.android.voice.s2tlibrary.common.model.params.DispatchActionPayload;
import com.flipkart.android.voice.s2tlibrary.common.model.params.ErrorPayload;
import com.flipkart.android.voice.s2tlibrary.common.model.params.FetchPayload;
import com.flipkart.android.voice.s2tlibrary.common.model.params.NerPayload;
import com.flipkart.android.voice.s2tlibrary.common.model.params.Payload;
import com.flipkart.android.voice.s2tlibrary.common.model.params.TranscriptionPayload;
import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class DialogPayloadDeserializer implements JsonDeserializer<DialogResponse> {
    private static final Gson GSON = new Gson();

    @Override
    public DialogResponse deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        if (!json.isJsonObject()) {
            throw new JsonParseException("Dialog reply is not an object: " + json);
        }
        JsonObject object = json.getAsJsonObject();
        JsonElement param = object.remove("param");
        DialogResponse response = GSON.fromJson(object, DialogResponse.class);
        if (param != null && !param.isJsonNull()) {
            response.setParam(GSON.fromJson(param, payloadClass(response.getAction())));
        }
        return response;
    }

    private static Class<? extends Payload> payloadClass(String action) {
        if (action == null) {
            return Payload.class;
        }
        switch (action) {
            case DialogResponse.ActionTypes.TRANSCRIPTION:
                return TranscriptionPayload.class;
            case DialogResponse.ActionTypes.ERROR:
                return ErrorPayload.class;
            case DialogResponse.ActionTypes.CHIT_CHAT:
                return ChitChatPayload.class;
            case DialogResponse.ActionTypes.DISPATCH:
                return DispatchActionPayload.class;
            case DialogResponse.ActionTypes.NER:
                return NerPayload.class;
            case DialogResponse.ActionTypes.RENDER:
            case DialogResponse.ActionTypes.EXECUTE:
                return AssistPayload.class;
            case DialogResponse.ActionTypes.EDIT_CART:
            case DialogResponse.ActionTypes.EDIT_CART_BROWSE:
                return CartPayload.class;
            case DialogResponse.ActionTypes.PAGE_FETCH:
                return FetchPayload.class;
            default:
                return Payload.class;
        }
    }
}
