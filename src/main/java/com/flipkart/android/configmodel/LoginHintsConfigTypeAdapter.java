/*
 * Streams LoginHintsConfig to and from a flat JSON object of five booleans and four ints. Each
 * known key goes to a CommonAdapters helper along with the field's current value; unknown keys are
 * skipped and repeated keys overwrite. read yields null for JSON null or a non-object value. write
 * emits all nine keys every time, because none of the fields can be null.
 */
package com.flipkart.android.configmodel;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import adapters.CommonAdapters;

import java.io.IOException;

public final class LoginHintsConfigTypeAdapter extends TypeAdapter<LoginHintsConfig> {

  public static final TypeToken<LoginHintsConfig> TYPE_TOKEN = TypeToken.get(LoginHintsConfig.class);

  /**
   * All fields are primitives handled by static helpers, so the constructor keeps no state and
   * ignores the Gson argument.
   */
  public LoginHintsConfigTypeAdapter(Gson gson) {
  }

  @Override
  public LoginHintsConfig read(JsonReader in) throws IOException {

    // Peeking before consuming chooses between the null, non-object and object paths without
    // moving the reader.
    JsonToken token = in.peek();
    if (JsonToken.NULL == token) {
      in.nextNull();
      return null;
    }

    if (JsonToken.BEGIN_OBJECT != token) {
      in.skipValue();
      return null;
    }

    in.beginObject();
    // A fresh instance starts with false or 0 in every field, and those values remain for any key
    // the object leaves out.
    LoginHintsConfig instance = new LoginHintsConfig();

    while (in.hasNext()) {
      String _name = in.nextName();
      switch (_name){
        case "enableSmartLock" :{
          // The second argument is the field's current value, which is false the first time a key
          // is seen.
          instance.enableSmartLock = CommonAdapters.BooleanAdapter.read(in,instance.enableSmartLock);
          break;
        }
        case "enableLoginHints" :{
          instance.enableLoginHints = CommonAdapters.BooleanAdapter.read(in,instance.enableLoginHints);
          break;
        }
        case "enableGoogleSMSAutoRead" :{
          instance.enableGoogleSMSAutoRead = CommonAdapters.BooleanAdapter.read(in,instance.enableGoogleSMSAutoRead);
          break;
        }
        case "indiaMobileNumberMaxLength" :{
          // For a repeated key, the helper receives the value from the earlier occurrence, and its
          // result replaces that value.
          instance.indiaMobileNumberMaxLength = CommonAdapters.IntegerAdapter.read(in,instance.indiaMobileNumberMaxLength);
          break;
        }
        case "indiaMobileNumberMinLength" :{
          instance.indiaMobileNumberMinLength = CommonAdapters.IntegerAdapter.read(in,instance.indiaMobileNumberMinLength);
          break;
        }
        case "nonIndiaMobileNumberMinLength" :{
          instance.nonIndiaMobileNumberMinLength = CommonAdapters.IntegerAdapter.read(in,instance.nonIndiaMobileNumberMinLength);
          break;
        }
        case "nonIndiaMobileNumberMaxLength" :{
          instance.nonIndiaMobileNumberMaxLength = CommonAdapters.IntegerAdapter.read(in,instance.nonIndiaMobileNumberMaxLength);
          break;
        }
        case "showPasswordUpfront" :{
          instance.showPasswordUpfront = CommonAdapters.BooleanAdapter.read(in,instance.showPasswordUpfront);
          break;
        }
        case "disableAutoOtpSubmit" :{
          instance.disableAutoOtpSubmit = CommonAdapters.BooleanAdapter.read(in,instance.disableAutoOtpSubmit);
          break;
        }
        default:
          // skipValue discards the whole value, nested arrays and objects included, so an unknown
          // key such as {"x":{"y":1}} takes a single call.
          in.skipValue();
          break;
      }
    }
    // Consumes the closing brace, after which the reader sits on whatever follows the object.
    in.endObject();

    return instance;
  }

  @Override
  public void write(JsonWriter out, LoginHintsConfig value) throws IOException {
    if (value == null) {
      out.nullValue();
      return;
    }
    out.beginObject();
    // Output order is fixed and follows the field declarations, while read accepts keys in any
    // order.
    out.name("enableSmartLock");
    boolean _enableSmartLock = value.enableSmartLock;
    out.value(_enableSmartLock);
    out.name("enableLoginHints");
    boolean _enableLoginHints = value.enableLoginHints;
    out.value(_enableLoginHints);
    out.name("enableGoogleSMSAutoRead");
    boolean _enableGoogleSMSAutoRead = value.enableGoogleSMSAutoRead;
    out.value(_enableGoogleSMSAutoRead);
    // Ints are passed to JsonWriter.value, which takes a long, so the number is written unchanged.
    out.name("indiaMobileNumberMaxLength");
    int _indiaMobileNumberMaxLength = value.indiaMobileNumberMaxLength;
    out.value(_indiaMobileNumberMaxLength);;
    out.name("indiaMobileNumberMinLength");
    int _indiaMobileNumberMinLength = value.indiaMobileNumberMinLength;
    out.value(_indiaMobileNumberMinLength);;
    out.name("nonIndiaMobileNumberMinLength");
    int _nonIndiaMobileNumberMinLength = value.nonIndiaMobileNumberMinLength;
    out.value(_nonIndiaMobileNumberMinLength);;
    out.name("nonIndiaMobileNumberMaxLength");
    int _nonIndiaMobileNumberMaxLength = value.nonIndiaMobileNumberMaxLength;
    out.value(_nonIndiaMobileNumberMaxLength);;
    out.name("showPasswordUpfront");
    boolean _showPasswordUpfront = value.showPasswordUpfront;
    out.value(_showPasswordUpfront);
    out.name("disableAutoOtpSubmit");
    boolean _disableAutoOtpSubmit = value.disableAutoOtpSubmit;
    out.value(_disableAutoOtpSubmit);
    out.endObject();
  }
}
