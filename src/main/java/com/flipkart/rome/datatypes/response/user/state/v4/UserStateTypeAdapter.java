/*
 * Converts UserState to and from a JSON object with twelve members, each delegated to an adapter
 * that the constructor obtains from Gson using the public typeToken of another adapter class, or
 * Gson's Object adapter for userAccountState. read dispatches on each key name, skips unknown keys
 * and requires no member, so key order does not matter and {} yields an empty UserState. write
 * always emits all twelve keys in a fixed order, writing explicit null for unset fields. Instances
 * are reached through the VersionedState adapter's versionedData member.
 */
package com.flipkart.rome.datatypes.response.user.state.v4;

import app.cart.model.NavigationData;
import app.model.meta.MetaRecord;
import app.model.product3.ItemWrapper;
import user.AccountBundle;
import user.UserState;
import wishlist.ProductIdsResponse;
import app.storage3.CustomerInfo;
import app.storage3.ItemList;
import app.storage3.MediaGroup;
import app.storage3.MetaMap;
import app.storage3.Range;
import app.storage3.StringList;
import app.tracking2.TrackingEvent;
import com.flipkart.rome.datatypes.response.user.credentials.ContactStatusAdapter;
import com.flipkart.rome.datatypes.response.user.state.common.AbDataTypeAdapter;
import com.flipkart.rome.datatypes.response.user.state.common.AbDataV2TypeAdapter;
import com.flipkart.rome.datatypes.response.user.state.common.AbItemsTypeAdapter;
import com.flipkart.rome.datatypes.response.user.state.common.CustomerInfoAdapter;
import com.flipkart.rome.datatypes.response.user.state.common.SegmentIdsAdapter;
import com.flipkart.rome.datatypes.response.user.state.common.UnreadCountTypeAdapter;
import com.flipkart.rome.datatypes.response.user.state.location.LocationStateAdapter;
import com.flipkart.rome.datatypes.response.user.state.lockin.LockinStateTypeAdapter;
import com.flipkart.rome.datatypes.response.wishlist.v3.ProductIdsResponseAdapter;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class UserStateTypeAdapter extends TypeAdapter<UserState> {

    public static final TypeToken<UserState> typeToken = TypeToken.get(UserState.class);
    /**
     * Adapter for the AccountBundle stored under the versions key.
     */
    private final TypeAdapter<AccountBundle> versionsAdapter;
    private final TypeAdapter<MetaRecord> lockinResponseAdapter;
    /**
     * Gson's adapter for Object; with Gson's default handling, read yields maps, lists, strings,
     * numbers or booleans, and write picks the adapter for the value's runtime class.
     */
    private final TypeAdapter<Object> userAccountStateAdapter;
    private final TypeAdapter<ItemList> cartAdapter;
    private final TypeAdapter<MediaGroup> abResponseAdapter;
    private final TypeAdapter<StringList> userCohortResponseAdapter;
    private final TypeAdapter<MetaMap> abVariablesAdapter;
    private final TypeAdapter<TrackingEvent> accountDetailsAdapter;
    private final TypeAdapter<ProductIdsResponse> wishlistAdapter;
    private final TypeAdapter<Range> notificationsAdapter;
    private final TypeAdapter<ItemWrapper> locationAdapter;
    private final TypeAdapter<CustomerInfo> userServiceAdapter;

    /**
     * Every lookup goes through context.getAdapter rather than a constructor call, so the concrete
     * adapter is whatever Gson's registered factories return for that token, and Gson reuses
     * adapters it has already built for the same token.
     */
    public UserStateTypeAdapter(Gson context) {
        final TypeToken<Object> objectToken = TypeToken.get(Object.class);
        this.versionsAdapter = context.getAdapter(AccountBundleTypeAdapter.typeToken);
        // Resolves through the MetaRecord token; with the lockin factory registered this is
        // LockinStateTypeAdapter.
        this.lockinResponseAdapter = context.getAdapter(LockinStateTypeAdapter.typeToken);
        this.userAccountStateAdapter = context.getAdapter(objectToken);
        this.cartAdapter = context.getAdapter(AbItemsTypeAdapter.typeToken);
        this.abResponseAdapter = context.getAdapter(AbDataTypeAdapter.typeToken);
        this.userCohortResponseAdapter = context.getAdapter(SegmentIdsAdapter.typeToken);
        this.abVariablesAdapter = context.getAdapter(AbDataV2TypeAdapter.typeToken);
        this.accountDetailsAdapter = context.getAdapter(ContactStatusAdapter.typeToken);
        this.wishlistAdapter = context.getAdapter(ProductIdsResponseAdapter.typeToken);
        this.notificationsAdapter = context.getAdapter(UnreadCountTypeAdapter.typeToken);
        // location is served by the adapter found for LocationStateAdapter.typeToken, which works
        // on ItemWrapper.
        this.locationAdapter = context.getAdapter(LocationStateAdapter.typeToken);
        this.userServiceAdapter = context.getAdapter(CustomerInfoAdapter.typeToken);
    }

    @Override
    public UserState read(JsonReader in) throws IOException {
        JsonToken peeked = in.peek();
        if (JsonToken.NULL == peeked) {
            in.nextNull();
            return null;
        }
        // A non-object at the top level is skipped and reads as null rather than failing.
        if (JsonToken.BEGIN_OBJECT != peeked) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        UserState instance = new UserState();
        while (in.hasNext()) {
            String name = in.nextName();
            switch (name) {
                case "versions":
                    // Each delegate must consume exactly one JSON value, or the loop would read
                    // the next name from the wrong position.
                    instance.versions = this.versionsAdapter.read(in);
                    break;
                case "cart":
                    // Key names here and in write must stay identical, or a written UserState
                    // would not read back into the same fields.
                    instance.cart = this.cartAdapter.read(in);
                    break;
                case "userCohortResponse":
                    instance.userCohortResponse = this.userCohortResponseAdapter.read(in);
                    break;
                case "wishlist":
                    instance.wishlist = this.wishlistAdapter.read(in);
                    break;
                case "userService":
                    instance.userService = this.userServiceAdapter.read(in);
                    break;
                case "abVariables":
                    instance.abVariables = this.abVariablesAdapter.read(in);
                    break;
                case "accountDetails":
                    instance.accountDetails = this.accountDetailsAdapter.read(in);
                    break;
                case "abResponse":
                    instance.abResponse = this.abResponseAdapter.read(in);
                    break;
                case "lockinResponse":
                    // If the lockinResponse object lacks userMembershipState,
                    // LockinStateTypeAdapter throws, and that IOException aborts the whole
                    // UserState read.
                    instance.lockinResponse = this.lockinResponseAdapter.read(in);
                    break;
                case "notifications":
                    instance.notifications = this.notificationsAdapter.read(in);
                    break;
                case "userAccountState":
                    // With Gson's default Object handling this keeps the raw structure, e.g.
                    // {"a":1} becomes a map with key a and a Double value.
                    instance.userAccountState = this.userAccountStateAdapter.read(in);
                    break;
                case "location":
                    instance.location = this.locationAdapter.read(in);
                    break;
                default:
                    // Unknown keys are skipped whole, including nested objects and arrays.
                    in.skipValue();
                    break;
            }
        }
        in.endObject();
        // No member is checked for null, so a partial object still yields a UserState with only
        // the keys that were present set.
        return instance;
    }

    @Override
    public void write(JsonWriter out, UserState instance) throws IOException {
        if (instance != null) {
            out.beginObject();
            // The write order differs from the read switch; the reader accepts any order, so the
            // two need not match.
            out.name("versions");

                AccountBundle versions = instance.versions;
                // Unset fields become explicit JSON null rather than being omitted, so the
                // delegate adapters only ever receive non-null values.
                if (versions != null) {
                    this.versionsAdapter.write(out, versions);
                } else {
                    out.nullValue();
                }
            out.name("lockinResponse");

                MetaRecord lockinResponse = instance.lockinResponse;
                if (lockinResponse != null) {
                    // LockinStateTypeAdapter throws here if the record's token is null, after
                    // several keys have already been written.
                    this.lockinResponseAdapter.write(out, lockinResponse);
                } else {
                    out.nullValue();
                }
            out.name("userAccountState");

                Object userAccountState = instance.userAccountState;
                if (userAccountState != null) {
                    // The Object adapter serialises according to the value's runtime class, so
                    // what appears here depends on what was stored in userAccountState.
                    this.userAccountStateAdapter.write(out, userAccountState);
                } else {
                    out.nullValue();
                }
            out.name("cart");

                ItemList cart = instance.cart;
                if (cart != null) {
                    this.cartAdapter.write(out, cart);
                } else {
                    out.nullValue();
                }
            out.name("abResponse");

                MediaGroup abResponse = instance.abResponse;
                if (abResponse != null) {
                    this.abResponseAdapter.write(out, abResponse);
                } else {
                    out.nullValue();
                }
            out.name("userCohortResponse");

                StringList userCohortResponse = instance.userCohortResponse;
                if (userCohortResponse != null) {
                    this.userCohortResponseAdapter.write(out, userCohortResponse);
                } else {
                    out.nullValue();
                }
            out.name("abVariables");

                MetaMap abVariables = instance.abVariables;
                if (abVariables != null) {
                    this.abVariablesAdapter.write(out, abVariables);
                } else {
                    out.nullValue();
                }
            out.name("accountDetails");

                TrackingEvent accountDetails = instance.accountDetails;
                if (accountDetails != null) {
                    this.accountDetailsAdapter.write(out, accountDetails);
                } else {
                    out.nullValue();
                }
            out.name("wishlist");

                ProductIdsResponse wishlist = instance.wishlist;
                if (wishlist != null) {
                    this.wishlistAdapter.write(out, wishlist);
                } else {
                    out.nullValue();
                }
            out.name("notifications");

                Range notifications = instance.notifications;
                if (notifications != null) {
                    this.notificationsAdapter.write(out, notifications);
                } else {
                    out.nullValue();
                }
            out.name("location");

                ItemWrapper location = instance.location;
                if (location != null) {
                    this.locationAdapter.write(out, location);
                } else {
                    out.nullValue();
                }
            out.name("userService");

                CustomerInfo userService = instance.userService;
                if (userService != null) {
                    this.userServiceAdapter.write(out, userService);
                } else {
                    out.nullValue();
                }
            // Each of the twelve names has been written exactly once by this point, so the output
            // has a stable shape.
            out.endObject();
        } else {
            out.nullValue();
        }
    }

}
