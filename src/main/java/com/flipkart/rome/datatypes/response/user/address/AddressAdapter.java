/*
 * Converts an address JSON object to and from ProfileData, mapping twenty-one keys onto fields
 * whose names differ from the keys, for example "pincode" into firstName and "state" into city.
 * Scalar members go through Gson's STRING adapter or a CommonAdapters boolean helper. "mapData",
 * "addressValidation" and "redirectionAction" are handed to adapters obtained from the Gson
 * instance at construction. Seven members are required: read checks them after consuming the whole
 * object, while write checks each one as it reaches it, and both throw an IOException that names
 * the JSON key.
 */
package com.flipkart.rome.datatypes.response.user.address;


import adapters.CommonAdapters;
import static com.google.gson.internal.bind.TypeAdapters.STRING;
import static com.google.gson.stream.JsonToken.BEGIN_OBJECT;
import static com.google.gson.stream.JsonToken.NULL;

import app.cart.model.NavigationData;
import com.flipkart.rome.datatypes.response.addressIntelligence.v2.AddressIntelligenceStatusAdapter;
import com.flipkart.rome.datatypes.response.common.ActionTypeAdapter;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import app.network.model.ContactPair;
import app.network.model.ProfileData;
import app.transfer.Payload;

import java.io.IOException;

public final class AddressAdapter extends TypeAdapter<ProfileData> {

  /**
   * Public so other adapters can ask the Gson instance for the ProfileData adapter with this
   * token.
   */
  public static final TypeToken<ProfileData> TYPE_TOKEN = TypeToken.get(ProfileData.class);

  private final TypeAdapter<ContactPair> mapDataAdapter;

  private final TypeAdapter<Payload> addressValidationAdapter;

  private final TypeAdapter<NavigationData> redirectionActionAdapter;

  /**
   * The three nested adapters are fetched once here and reused for every read and write. When this
   * package's StagFactory is registered, the ContactPair lookup returns a MapDataAdapter. The
   * other two come from whichever factories serve Payload and NavigationData.
   */
  public AddressAdapter(Gson context) {
    mapDataAdapter = context.getAdapter(MapDataAdapter.TYPE_TOKEN);
    addressValidationAdapter = context.getAdapter(AddressIntelligenceStatusAdapter.typeToken);
    redirectionActionAdapter = context.getAdapter(ActionTypeAdapter.ACTION_TYPE_TOKEN);
  }

  @SuppressWarnings("incomplete-switch")
  @Override
  public ProfileData read(JsonReader reader) throws IOException {
    // A JSON null gives null, and any non-object value is skipped and gives null. The
    // required-field checks below therefore apply only to actual objects.
    JsonToken nextToken = reader.peek();
    if (NULL == nextToken) {
      reader.nextNull();
      return null;
    } else if (BEGIN_OBJECT != nextToken) {
      reader.skipValue();
      return null;
    }
    reader.beginObject();
    // fields
    ProfileData instance = new ProfileData();
    while (reader.hasNext()) {
      String _name = reader.nextName();
      switch (_name) {
        // Each case pairs one JSON key with one field, and the field names do not follow the keys.
        // Renaming or remapping a field means editing both the case here and the matching block in
        // write, or round trips will move data between fields.
        case "type":
          instance.type = STRING.read(reader);
          continue;
        case "errorCode":
          instance.avatarUrl = STRING.read(reader);
          continue;
        case "message":
          instance.bio = STRING.read(reader);
          continue;
        case "creationSource":
          instance.landmark = STRING.read(reader);
          continue;
        case "phone":
          instance.country = STRING.read(reader);
          continue;
        case "name":
          instance.region = STRING.read(reader);
          continue;
        case "pincode":
          instance.firstName = STRING.read(reader);
          continue;
        case "city":
          instance.lastName = STRING.read(reader);
          continue;
        case "alternatePhone":
          instance.email = STRING.read(reader);
          continue;
        case "locationTypeTag":
          instance.phone = STRING.read(reader);
          continue;
        case "addressLine1":
          instance.timezone = STRING.read(reader);
          continue;
        case "addressLine2":
          instance.locale = STRING.read(reader);
          continue;
        case "id":
          instance.street = STRING.read(reader);
          continue;
        case "state":
          instance.city = STRING.read(reader);
          continue;
        case "stateId":
          instance.state = STRING.read(reader);
          continue;
        case "landmark":
          instance.postalCode = STRING.read(reader);
          continue;
        case "active":
          // The helper receives the field's current value along with the reader. What it returns
          // for a null or non-boolean token is decided inside CommonAdapters.
          instance.verified = CommonAdapters.BooleanAdapter.read(reader, instance.verified);
          continue;
        case "mapData":
          // Nested members go to the cached adapters. With MapDataAdapter serving ContactPair, a
          // JSON null or a non-object value under "mapData" leaves location null without failing.
          instance.location = mapDataAdapter.read(reader);
          continue;
        case "addressValidation":
          instance.settings = addressValidationAdapter.read(reader);
          continue;
        case "redirectionAction":
          // "redirectionAction" fills addressType, and "addressValidation" above fills settings.
          // The nested JSON shapes are defined entirely by those adapters.
          instance.addressType = redirectionActionAdapter.read(reader);
          continue;
        case "isDefault":
          instance.isDefault = CommonAdapters.BooleanAdapter.read(reader, instance.isDefault);
          continue;
      }
      // Unknown keys reach this line and are dropped, so new server-side members do not break
      // parsing.
      reader.skipValue();
    }
    reader.endObject();
    // Required checks run only after endObject, so key order in the JSON does not matter. Each
    // message names the JSON key, not the field it was stored in.
    if (instance.type == null) {
      throw new IOException("type cannot be null");
    }
    // firstName holds "pincode", so a payload without "pincode" fails here with "pincode cannot be
    // null" even though no field has that name.
    if (instance.firstName == null) {
      throw new IOException("pincode cannot be null");
    }
    if (instance.lastName == null) {
      throw new IOException("city cannot be null");
    }
    if (instance.region == null) {
      throw new IOException("name cannot be null");
    }
    if (instance.timezone == null) {
      throw new IOException("addressLine1 cannot be null");
    }
    if (instance.street == null) {
      throw new IOException("id cannot be null");
    }
    if (instance.city == null) {
      throw new IOException("state cannot be null");
    }
    return instance;
  }

  @Override
  public void write(JsonWriter writer, ProfileData instance) throws IOException {
    if (instance == null) {
      writer.nullValue();
      return;
    }
    writer.beginObject();
    // type
    writer.name("type");
    String _type = instance.type;
    // A null required field aborts the write with an IOException at this point. Members before it
    // have already gone to the writer.
    if (_type == null) {
      throw new IOException("type cannot be null");
    }
    STRING.write(writer, _type);
    // pincode
    writer.name("pincode");
    String _pincode = instance.firstName;
    if (_pincode == null) {
      throw new IOException("pincode cannot be null");
    }
    STRING.write(writer, _pincode);
    // city
    writer.name("city");
    String _city = instance.lastName;
    if (_city == null) {
      throw new IOException("city cannot be null");
    }
    STRING.write(writer, _city);
    // alternatePhone
    writer.name("alternatePhone");
    String _alternatePhone = instance.email;
    // Optional strings become an explicit JSON null. Whether that member then appears in the
    // output depends on the JsonWriter's serializeNulls setting.
    if (_alternatePhone != null) {
      STRING.write(writer, _alternatePhone);
    } else {
      writer.nullValue();
    }
    // locationTypeTag
    writer.name("locationTypeTag");
    String _locationTypeTag = instance.phone;
    if (_locationTypeTag != null) {
      STRING.write(writer, _locationTypeTag);
    } else {
      writer.nullValue();
    }
    // active
    writer.name("active");
    // active and isDefault are passed straight to writer.value, with no null branch like the
    // string members have.
    writer.value(instance.verified);
    // errorCode
    writer.name("errorCode");
    String _errorCode = instance.avatarUrl;
    if (_errorCode != null) {
      STRING.write(writer, _errorCode);
    } else {
      writer.nullValue();
    }
    // message
    writer.name("message");
    String _message = instance.bio;
    if (_message != null) {
      STRING.write(writer, _message);
    } else {
      writer.nullValue();
    }
    // isDefault
    writer.name("isDefault");
    writer.value(instance.isDefault);
    // phone
    writer.name("phone");
    String _phone = instance.country;
    if (_phone != null) {
      STRING.write(writer, _phone);
    } else {
      writer.nullValue();
    }
    // name
    writer.name("name");
    // "name" is stored in region and is required, so a ProfileData read without it could never
    // have reached write.
    String _name = instance.region;
    if (_name == null) {
      throw new IOException("name cannot be null");
    }
    STRING.write(writer, _name);
    // addressLine1
    writer.name("addressLine1");
    String _addressLine1 = instance.timezone;
    if (_addressLine1 == null) {
      throw new IOException("addressLine1 cannot be null");
    }
    STRING.write(writer, _addressLine1);
    // addressLine2
    writer.name("addressLine2");
    String _addressLine2 = instance.locale;
    if (_addressLine2 != null) {
      STRING.write(writer, _addressLine2);
    } else {
      writer.nullValue();
    }
    // id
    writer.name("id");
    // "id" is stored in street, and "state" below is stored in city. Both are required on read and
    // write alike.
    String _id = instance.street;
    if (_id == null) {
      throw new IOException("id cannot be null");
    }
    STRING.write(writer, _id);
    // state
    writer.name("state");
    String _state = instance.city;
    if (_state == null) {
      throw new IOException("state cannot be null");
    }
    STRING.write(writer, _state);
    // stateId
    writer.name("stateId");
    String _stateId = instance.state;
    if (_stateId != null) {
      STRING.write(writer, _stateId);
    } else {
      writer.nullValue();
    }
    // landmark
    writer.name("landmark");
    String _landmark = instance.postalCode;
    if (_landmark != null) {
      STRING.write(writer, _landmark);
    } else {
      writer.nullValue();
    }
    // mapData
    writer.name("mapData");
    // Nested values go through the same cached adapters used by read, and unset ones become JSON
    // null.
    ContactPair _mapData = instance.location;
    if (_mapData != null) {
      mapDataAdapter.write(writer, _mapData);
    } else {
      writer.nullValue();
    }
    // creationSource
    writer.name("creationSource");
    String _creationSource = instance.landmark;
    if (_creationSource != null) {
      STRING.write(writer, _creationSource);
    } else {
      writer.nullValue();
    }
    // addressValidation
    writer.name("addressValidation");
    Payload _addressValidation = instance.settings;
    if (_addressValidation != null) {
      addressValidationAdapter.write(writer, _addressValidation);
    } else {
      writer.nullValue();
    }
    // redirectionAction
    writer.name("redirectionAction");
    NavigationData _redirectionAction = instance.addressType;
    if (_redirectionAction != null) {
      redirectionActionAdapter.write(writer, _redirectionAction);
    } else {
      writer.nullValue();
    }
    writer.endObject();
  }

}
