/*
 * Converts AccountBundle to and from a JSON object with nine members: cart, wishlist, abVariables,
 * accountDetails, abResponse, userAccountState, location, lockinResponse and notifications. Each
 * member is read through CommonAdapters.NumberAdapter2 and written with a plain JsonWriter.value
 * call, so unlike the sibling adapters no nested Gson adapters are involved. No member is
 * required: {} yields an AccountBundle holding whatever its constructor set.
 */
package com.flipkart.rome.datatypes.response.user.state.v4;

import adapters.CommonAdapters;
import user.AccountBundle;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class AccountBundleTypeAdapter extends TypeAdapter<AccountBundle> {

    /**
     * Used by the UserState adapter to request this adapter from Gson for its versions member.
     */
    public static final TypeToken<AccountBundle> typeToken = TypeToken.get(AccountBundle.class);

    /**
     * The Gson context is not used.
     */
    public AccountBundleTypeAdapter(Gson context) {
    }

    @Override
    public AccountBundle read(JsonReader in) throws IOException {
        JsonToken peeked = in.peek();
        if (JsonToken.NULL == peeked) {
            in.nextNull();
            return null;
        }
        if (JsonToken.BEGIN_OBJECT != peeked) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        AccountBundle instance = new AccountBundle();
        while (in.hasNext()) {
            String name = in.nextName();
            switch (name) {
                case "cart":
                    // The second argument is the field's current value, which is the constructor
                    // default unless the same key already appeared in this object; with duplicate
                    // keys the last occurrence wins and is read with the earlier result passed in.
                    instance.cart = CommonAdapters.NumberAdapter2.read(in, instance.cart);
                    break;
                case "wishlist":
                    instance.wishlist = CommonAdapters.NumberAdapter2.read(in, instance.wishlist);
                    break;
                case "abVariables":
                    instance.abVariables = CommonAdapters.NumberAdapter2.read(in, instance.abVariables);
                    break;
                case "accountDetails":
                    instance.accountDetails = CommonAdapters.NumberAdapter2.read(in, instance.accountDetails);
                    break;
                case "abResponse":
                    instance.abResponse = CommonAdapters.NumberAdapter2.read(in, instance.abResponse);
                    break;
                case "userAccountState":
                    instance.userAccountState = CommonAdapters.NumberAdapter2.read(in, instance.userAccountState);
                    break;
                case "location":
                    instance.location = CommonAdapters.NumberAdapter2.read(in, instance.location);
                    break;
                case "lockinResponse":
                    instance.lockinResponse = CommonAdapters.NumberAdapter2.read(in, instance.lockinResponse);
                    break;
                case "notifications":
                    instance.notifications = CommonAdapters.NumberAdapter2.read(in, instance.notifications);
                    break;
                default:
                    // Unknown keys are skipped, so extra members in the input do not break the
                    // read.
                    in.skipValue();
                    break;
            }
        }
        in.endObject();
        return instance;
    }

    @Override
    public void write(JsonWriter out, AccountBundle instance) throws IOException {
        // All nine keys are always written, in an order that differs from the read switch; no
        // per-field null check is made, so each value goes straight to the JsonWriter.value
        // overload matching its declared type.
        if (instance != null) {
            out.beginObject();
            out.name("cart");
out.value(instance.cart);
            out.name("userAccountState");
out.value(instance.userAccountState);
            out.name("abResponse");
out.value(instance.abResponse);
            out.name("abVariables");
out.value(instance.abVariables);
            out.name("accountDetails");
out.value(instance.accountDetails);
            out.name("wishlist");
out.value(instance.wishlist);
            out.name("notifications");
out.value(instance.notifications);
            out.name("location");
out.value(instance.location);
            out.name("lockinResponse");
out.value(instance.lockinResponse);
            out.endObject();
        } else {
            out.nullValue();
        }
    }

}
