/*
 * Serializes and deserializes polymorphic action response contexts with Gson by dispatching on the
 * string "type" field. The constructor resolves one delegate adapter per concrete subtype from the
 * shared Gson instance. write casts the value to the subtype its type names and hands it to that
 * delegate. read first buffers the whole JSON value into a tree so the discriminator can be
 * inspected before a target class is chosen, then replays the tree through a JsonTreeReader into
 * the adapter Gson returns for that class. Types without a specific mapping fall back to the
 * default adapter on write, and produce null or a bare instance on read.
 */
package com.flipkart.mapi.client.utils.customadapter;

import actionmodel.ActionResponseContext;
import com.flipkart.rome.datatypes.request.vernacular.VernacularLinkAdapter;
import com.flipkart.rome.datatypes.response.notifyMe.ToastActionTypeAdapter;
import com.flipkart.rome.datatypes.response.page.action.v1.SimpleActionTypeAdapter;
import com.flipkart.rome.datatypes.response.page.action.v1.actionResponseContext.AuthenticationContextAdapter;
import com.flipkart.rome.datatypes.response.page.action.v1.actionResponseContext.CartContextAdapter;
import com.flipkart.rome.datatypes.response.page.action.v1.actionResponseContext.OtpContextAdapter;
import com.flipkart.rome.datatypes.response.page.action.v1.actionResponseContext.PincodeContextAdapter;
import com.flipkart.rome.datatypes.response.page.action.v1.lockin.LockinActionAdapter;
import com.google.gson.internal.bind.JsonTreeReader;
import com.google.gson.reflect.TypeToken;
import app.action.ActionWidget;
import app.model.ext.ExtendedItem;
import syncdata.EntryCatalog;
import syncdata.FlaggedRecord;
import syncdata.LinkedRecord;
import syncdata.SimpleRecord;
import syncdata.SyncRecord;
import vernacularmodel.VernacularLink;

import java.io.IOException;

public class ActionResponseAdapter extends com.google.gson.TypeAdapter<ActionResponseContext> {

    private final com.google.gson.Gson gson;
    private final com.google.gson.TypeAdapter<ActionResponseContext> defaultAdapter;
    private final com.google.gson.TypeAdapter<ActionWidget> lockinAdapter;
    private final com.google.gson.TypeAdapter<SimpleRecord> serviceabilityAdapter;
    private final com.google.gson.TypeAdapter<EntryCatalog> changeBzAdapter;
    private final com.google.gson.TypeAdapter<ExtendedItem> notifyMeAdapter;
    private final com.google.gson.TypeAdapter<SyncRecord> loginVerifyAdapter;
    private final com.google.gson.TypeAdapter<VernacularLink> vernacularAdapter;
    private final com.google.gson.TypeAdapter<FlaggedRecord> loginAdapter;

    /**
     * Delegates are resolved once here and reused by write; read instead looks adapters up through
     * the kept gson on every call.
     */
    ActionResponseAdapter(com.google.gson.Gson gson)
    {
        this.gson = gson;
        this.defaultAdapter = gson.getAdapter(SimpleActionTypeAdapter.typeToken);
        this.lockinAdapter = gson.getAdapter(LockinActionAdapter.typeToken);
        this.serviceabilityAdapter = gson.getAdapter(PincodeContextAdapter.typeToken);
        this.changeBzAdapter = gson.getAdapter(CartContextAdapter.typeToken);
        this.notifyMeAdapter = gson.getAdapter(ToastActionTypeAdapter.typeToken);
        this.loginVerifyAdapter = gson.getAdapter(OtpContextAdapter.typeToken);
        this.vernacularAdapter = gson.getAdapter(VernacularLinkAdapter.typeToken);
        this.loginAdapter = gson.getAdapter(AuthenticationContextAdapter.typeToken);
    }

    @Override
    public ActionResponseContext read(com.google.gson.stream.JsonReader zf) throws IOException {
        // Reading the full value into a JsonElement consumes it from the stream. This lets the
        // "type" property be found wherever it sits in the object, and lets the same content be
        // read a second time through a tree reader.
        com.google.gson.JsonElement tree = gson.getAdapter(TypeToken.get(com.google.gson.JsonElement.class)).read(zf);
        ActionResponseContext response = null;
        // Any non-object value, such as an array, a primitive or JSON null, yields null without an
        // error.
        if (tree instanceof com.google.gson.JsonObject) {
            com.google.gson.JsonObject t = (com.google.gson.JsonObject) tree;
            com.google.gson.JsonPrimitive typeJson = t.getAsJsonPrimitive("type");
            // A missing type, or a type given as a number or boolean, becomes null and is
            // rejected; for example {"type":5} throws "type cannot be null".
            String type = typeJson != null && typeJson.isString() ? typeJson.getAsString() : null;
            if(null == type){
                throw new IOException("type cannot be null");
            }
            TypeToken<?> adapterToken = null;
            // Maps each discriminator to the concrete class to deserialize into;
            // MP_SERVICEABILITY_SUCCESS, MP_NON_SERVICEABLE and BZ_DIFF all share SimpleRecord.
            switch (type){
                case "LOGIN":
                    adapterToken = TypeToken.get(FlaggedRecord.class);
                    break;
                case "CLAIM_REWARD_SUCCESS_PAGE":
                    adapterToken = TypeToken.get(ActionWidget.class);
                    break;
                case "CHANGE_BZ_SUCCESS":
                    adapterToken = TypeToken.get(EntryCatalog.class);
                    break;
                case "MP_SERVICEABILITY_SUCCESS":
                case "MP_NON_SERVICEABLE":
                case "BZ_DIFF":
                    adapterToken = TypeToken.get(SimpleRecord.class);
                    break;
                case "TOAST_MESSAGE":
                    adapterToken = TypeToken.get(ExtendedItem.class);
                    break;
                case "LOGIN_VERIFY_EXTERNAL":
                    adapterToken = TypeToken.get(LinkedRecord.class);
                    break;
                case "LOGIN_VERIFY":
                    adapterToken = TypeToken.get(SyncRecord.class);
                    break;
                case "VERNACULAR_CHANGE":
                    adapterToken = TypeToken.get(VernacularLink.class);
                    break;
                // No delegate is used here, so a fresh context holding only the type string is
                // returned and the other fields in the tree are ignored.
                case "ACTIVATE_SUCCESS_POPUP":
                    response = new ActionResponseContext();
                    response.type = type;
                    break;
                // Unrecognised types leave both response and adapterToken null, so the method
                // returns null for them.
                default:
                    zf.skipValue();
                    break;
            }

            if(null != adapterToken){
                // The cast requires every mapped class to be a subtype of ActionResponseContext.
                // The delegate reads the whole original object, including its type property.
                response = (ActionResponseContext) gson.getAdapter(adapterToken).read(new JsonTreeReader(tree));
            }
        }

        return response;
    }

    @Override
    public void write(com.google.gson.stream.JsonWriter zf, ActionResponseContext actionResponseContext) throws IOException {
        // A null context, or one whose type is null, is written as an empty object {} rather than
        // as JSON null.
        if(null != actionResponseContext && null != actionResponseContext.type){
            // Each case casts to the subtype matching the type string, so an instance whose
            // runtime class disagrees with its type fails with ClassCastException.
            switch (actionResponseContext.type){
                case "CLAIM_REWARD_SUCCESS_PAGE":{
                    this.lockinAdapter.write(zf, (ActionWidget) actionResponseContext);
                    break;
                }
                case "LOGIN":{
                    this.loginAdapter.write(zf, (FlaggedRecord) actionResponseContext);
                    break;
                }
                case "MP_SERVICEABILITY_SUCCESS":
                case "MP_NON_SERVICEABLE":
                case "BZ_DIFF":{
                    this.serviceabilityAdapter.write(zf, (SimpleRecord) actionResponseContext);
                    break;
                }
                case "TOAST_MESSAGE": {
                    this.notifyMeAdapter.write(zf, (ExtendedItem) actionResponseContext);
                    break;
                }
                case "LOGIN_VERIFY":{
                    this.loginVerifyAdapter.write(zf, (SyncRecord) actionResponseContext);
                    break;
                }
                case "VERNACULAR_CHANGE":{
                    this.vernacularAdapter.write(zf, (VernacularLink) actionResponseContext);
                    break;
                }
                case "CHANGE_BZ_SUCCESS":{
                    this.changeBzAdapter.write(zf, (EntryCatalog) actionResponseContext);
                    break;
                }
                // ACTIVATE_SUCCESS_POPUP and every unlisted type, including LOGIN_VERIFY_EXTERNAL
                // which read maps to LinkedRecord, are written by the default adapter.
                case "ACTIVATE_SUCCESS_POPUP":
                default:{
                    this.defaultAdapter.write(zf, actionResponseContext);
                    break;
                }
            }
        }
        else {
            zf.beginObject();
            zf.endObject();
        }
    }
}
