/*
 * Serialises the polymorphic ValueHolder by its "type" string. read buffers the whole JSON value
 * as a tree, reads "type" from it, maps that name to a concrete class and replays the tree through
 * Gson's adapter for that class. write switches on value.type and hands the value, cast to the
 * matching class, to one of nine adapters fetched from gson at construction. Names outside the
 * nine known types read as null and write as an empty object.
 */
package com.flipkart.mapi.client.utils.customadapter;

import action.ActionContext;
import action.GroupBuyActionContext;
import action.RequestActionContext;
import app.dto.ValueHolder;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import lockin.ExperienceAction;
import lockin.OriginRewardAction;
import phone.PhoneLookupData;
import phone.PhoneRequestData;
import phone.PhoneResponseData;
import vernacularmodel.VernacularItem;

import com.flipkart.rome.datatypes.request.page.action.v1.actionContext.ActionContextAdapter;
import com.flipkart.rome.datatypes.request.page.action.v1.actionContext.GroupBuyActionContextAdapter;
import com.flipkart.rome.datatypes.request.page.action.v1.actionContext.RequestActionContextAdapter;
import com.flipkart.rome.datatypes.request.page.action.v1.lockin.ExperienceActionAdapter;
import com.flipkart.rome.datatypes.request.page.action.v1.lockin.OriginRewardActionAdapter;
import com.flipkart.rome.datatypes.request.page.action.v1.user.LoginActionAdapter;
import com.flipkart.rome.datatypes.request.page.action.v1.user.OtpRequestActionAdapter;
import com.flipkart.rome.datatypes.request.page.action.v1.user.OtpVerifyActionAdapter;
import com.flipkart.rome.datatypes.request.vernacular.VernacularItemAdapter;
import com.google.gson.internal.bind.JsonTreeReader;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;

public class UserActionAdapter extends TypeAdapter<ValueHolder> {

    /**
     * Kept so that read can fetch the JsonElement adapter and the adapter for each concrete type
     * when needed.
     */
    private final Gson gson;
    private final TypeAdapter<ExperienceAction> userActivateAdapter;
    private final TypeAdapter<OriginRewardAction> claimRewardAdapter;
    private final TypeAdapter<GroupBuyActionContext> serviceabilityAdapter;
    private final TypeAdapter<ActionContext> changeBzAdapter;
    private final TypeAdapter<RequestActionContext> notifyMeAdapter;
    private final TypeAdapter<VernacularItem> vernacularChangeAdapter;
    private final TypeAdapter<PhoneRequestData> loginIdentityVerifyAdapter;
    private final TypeAdapter<PhoneResponseData> loginAdapter;
    private final TypeAdapter<PhoneLookupData> signupAdapter;


    /**
     * All nine write-side adapters are resolved eagerly, so gson must be able to supply each of
     * them when this adapter is constructed.
     */
    UserActionAdapter(final Gson gson) {
        this.gson = gson;
        userActivateAdapter = gson.getAdapter(ExperienceActionAdapter.typeToken);
        claimRewardAdapter = gson.getAdapter(OriginRewardActionAdapter.typeToken);
        serviceabilityAdapter = gson.getAdapter(GroupBuyActionContextAdapter.typeToken);
        changeBzAdapter = gson.getAdapter(ActionContextAdapter.typeToken);
        notifyMeAdapter = gson.getAdapter(RequestActionContextAdapter.typeToken);
        vernacularChangeAdapter = gson.getAdapter(VernacularItemAdapter.typeToken);
        loginIdentityVerifyAdapter = gson.getAdapter(LoginActionAdapter.typeToken);
        loginAdapter = gson.getAdapter(OtpVerifyActionAdapter.typeToken);
        signupAdapter = gson.getAdapter(OtpRequestActionAdapter.typeToken);
    }


    @Override
    public ValueHolder read(final JsonReader in) throws IOException {
        // Buffering the value as a tree lets the type key be found anywhere in the object, which
        // matters because the concrete class must be known before any field can be decoded.
        JsonElement tree = gson.getAdapter(TypeToken.get(JsonElement.class)).read(in);
        ValueHolder instance = null;
        // Values that are not objects, including JSON null, are consumed and produce null.
        if (tree instanceof JsonObject) {
            JsonObject object = (JsonObject) tree;
            JsonPrimitive typeJson = object.getAsJsonPrimitive("type");
            String type = null;
            // A type that is missing, or that is a number or boolean instead of a string, leaves
            // type null and is rejected.
            if (typeJson != null && typeJson.isString()) {
                type = typeJson.getAsString();
            }
            if (type == null) {
                throw new IOException("type cannot be null");
            }
            TypeToken<? extends ValueHolder> entity = null;
            switch (type) {
                case "USER_ACTIVATE":
                    entity = TypeToken.get(ExperienceAction.class);
                    break;
                case "CLAIM_REWARD":
                    entity = TypeToken.get(OriginRewardAction.class);
                    break;
                case "CHANGE_BZ":
                    entity = TypeToken.get(ActionContext.class);
                    break;
                case "VERNACULAR_CHANGE":
                    entity = TypeToken.get(VernacularItem.class);
                    break;
                case "NEO_NOTIFYME":
                    entity = TypeToken.get(RequestActionContext.class);
                    break;
                case "MP_SERVICEABILITY":
                    entity = TypeToken.get(GroupBuyActionContext.class);
                    break;
                // Each login type is decoded as the class that write casts it to.
                case "LOGIN_IDENTITY_VERIFY":
                    entity = TypeToken.get(PhoneRequestData.class);
                    break;
                case "LOGIN":
                    entity = TypeToken.get(PhoneResponseData.class);
                    break;
                case "SIGNUP":
                    entity = TypeToken.get(PhoneLookupData.class);
                    break;
                default:
                    // the whole value has already been consumed into the tree
                    break;
            }
            if (entity != null) {
                // The buffered tree is replayed through a JsonTreeReader, so the concrete adapter
                // sees the full object, "type" key included; for example, {"type":"LOGIN", ...} is
                // decoded as a PhoneResponseData.
                instance = gson.getAdapter(entity).read(new JsonTreeReader(tree));
            }
        }
        return instance;
    }

    @Override
    public void write(final JsonWriter out, final ValueHolder value) throws IOException {
        // A null value, or one with no type, is written as {} rather than as JSON null.
        if (value == null || value.type == null) {
            out.beginObject();
            out.endObject();
            return;
        }
        // Each case casts to the class that read uses for that name, so value.type must agree with
        // the object's actual class for the cast to succeed.
        switch (value.type) {
            case "USER_ACTIVATE":
                userActivateAdapter.write(out, (ExperienceAction) value);
                break;
            case "CLAIM_REWARD":
                claimRewardAdapter.write(out, (OriginRewardAction) value);
                break;
            case "CHANGE_BZ":
                changeBzAdapter.write(out, (ActionContext) value);
                break;
            case "VERNACULAR_CHANGE":
                vernacularChangeAdapter.write(out, (VernacularItem) value);
                break;
            case "NEO_NOTIFYME":
                notifyMeAdapter.write(out, (RequestActionContext) value);
                break;
            case "MP_SERVICEABILITY":
                serviceabilityAdapter.write(out, (GroupBuyActionContext) value);
                break;
            case "LOGIN_IDENTITY_VERIFY":
                loginIdentityVerifyAdapter.write(out, (PhoneRequestData) value);
                break;
            case "LOGIN":
                loginAdapter.write(out, (PhoneResponseData) value);
                break;
            case "SIGNUP":
                signupAdapter.write(out, (PhoneLookupData) value);
                break;
            // Unknown type names are written as {}, matching the null that read returns for them.
            default:
                out.beginObject();
                out.endObject();
                break;
        }
    }
}
