/*
 * Converts a ShareInfo to and from a JSON object with ten keys: nine strings plus "bgImage", an
 * ImageComponent handled by the adapter Gson returns for that class. Reading matches keys in any
 * order and skips unknown ones. After the object closes, only "type" is required; every other
 * field may be absent or null. Writing emits all ten keys in a fixed order, starting with the
 * required "type", and writes a JSON null for each optional field that is null.
 */
package com.flipkart.mapi.model.shopsy;

import app.ui.ImageComponent;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import shopsymodel.ShareInfo;

import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;

public final class ShareInfoTypeAdapter extends TypeAdapter<ShareInfo> {
  static {
    TypeToken.get(ShareInfo.class);
  }

  public ShareInfoTypeAdapter(Gson context) {
    // The ImageComponent adapter is fetched once here from the Gson instance and reused for every
    // read and write of "bgImage".
    this.bgImageAdapter = context.getAdapter(TypeToken.get(ImageComponent.class));
  }

  private final TypeAdapter<ImageComponent> bgImageAdapter;

  @Override 
  public ShareInfo read(JsonReader in) throws IOException { 
    if (JsonToken.NULL == in.peek()) {
      in.nextNull(); 
      return null;
    } 
    // A token that is not an object is skipped and read as null, so the "type" requirement is not
    // checked in that case.
    if (JsonToken.BEGIN_OBJECT != in.peek()) {
      in.skipValue(); 
      return null;
    } 
    in.beginObject();
    ShareInfo __shareInfo = new ShareInfo();
    while (in.hasNext()) {
      String _n = in.nextName();
      switch (_n) {
        // Every string key is read through Gson's string adapter, which turns an explicit JSON
        // null into a null field.
        case "type": {
          __shareInfo.type = TypeAdapters.STRING.read(in);
          break;
        }
        case "actionType": {
          __shareInfo.actionType = TypeAdapters.STRING.read(in);
          break;
        }
        case "linkGenerationType": {
          __shareInfo.linkGenerationType = TypeAdapters.STRING.read(in);
          break;
        }
        case "text": {
          __shareInfo.text = TypeAdapters.STRING.read(in);
          break;
        }
        // Keys are matched exactly and with case, so "referrerId" with a lower-case d falls into
        // the default branch and is skipped.
        case "referrerID": {
          __shareInfo.referrerID = TypeAdapters.STRING.read(in);
          break;
        }
        case "referralLink": {
          __shareInfo.referralLink = TypeAdapters.STRING.read(in);
          break;
        }
        case "shareText": {
          __shareInfo.shareText = TypeAdapters.STRING.read(in);
          break;
        }
        // bgImage is the only nested object, and its contents are parsed entirely by
        // bgImageAdapter.
        case "bgImage": {
          __shareInfo.bgImage = bgImageAdapter.read(in);
          break;
        }
        case "referralIncentive": {
          __shareInfo.referralIncentive = TypeAdapters.STRING.read(in);
          break;
        }
        case "refereeContactNo": {
          __shareInfo.refereeContactNo = TypeAdapters.STRING.read(in);
          break;
        }
        // Any key outside the ten listed, along with its whole value, is discarded.
        default: { 
          in.skipValue();
          break;
        }
      }
    }
    in.endObject();
    // For example, {"text":"hi"} is fully consumed and then rejected, while {"type":"x"} reads
    // successfully and leaves the other nine fields as constructed.
    if (__shareInfo.type == null) {
      throw new IOException("type cannot be null"); 
    } 
    return __shareInfo;
  }

  @Override 
  public void write(JsonWriter out, ShareInfo value) throws IOException {  
    if (value == null) {
      out.nullValue(); 
      return;
    } 
    out.beginObject();
    out.name("type");  
    final String __type = value.type;   
    // Because type is checked first, a ShareInfo without it fails after only the opening brace and
    // the "type" name are written.
    if (__type == null) {
      throw new IOException("type cannot be null"); 
    } 
    TypeAdapters.STRING.write(out, __type);
    out.name("actionType");  
    final String __actionType = value.actionType;   
    // Each optional field below follows the same pattern. A null value is written as a JSON null,
    // and a JsonWriter with serializeNulls turned off drops it together with its pending name.
    if (__actionType != null) {
      TypeAdapters.STRING.write(out, __actionType);
    } else {
      out.nullValue();
    } 
    out.name("linkGenerationType");  
    final String __linkGenerationType = value.linkGenerationType;   
    if (__linkGenerationType != null) {
      TypeAdapters.STRING.write(out, __linkGenerationType);
    } else {
      out.nullValue();
    } 
    out.name("text");  
    final String __text = value.text;   
    if (__text != null) {
      TypeAdapters.STRING.write(out, __text);
    } else {
      out.nullValue();
    } 
    out.name("referrerID");  
    final String __referrerID = value.referrerID;   
    if (__referrerID != null) {
      TypeAdapters.STRING.write(out, __referrerID);
    } else {
      out.nullValue();
    } 
    out.name("referralLink");  
    final String __referralLink = value.referralLink;   
    if (__referralLink != null) {
      TypeAdapters.STRING.write(out, __referralLink);
    } else {
      out.nullValue();
    } 
    out.name("shareText");  
    final String __shareText = value.shareText;   
    if (__shareText != null) {
      TypeAdapters.STRING.write(out, __shareText);
    } else {
      out.nullValue();
    } 
    out.name("bgImage");  
    final ImageComponent __bgImage = value.bgImage;   
    // A null bgImage is written as a JSON null directly and never reaches bgImageAdapter.
    if (__bgImage != null) {
      bgImageAdapter.write(out, __bgImage);
    } else {
      out.nullValue();
    } 
    out.name("referralIncentive");  
    final String __referralIncentive = value.referralIncentive;   
    if (__referralIncentive != null) {
      TypeAdapters.STRING.write(out, __referralIncentive);
    } else {
      out.nullValue();
    } 
    out.name("refereeContactNo");  
    final String __refereeContactNo = value.refereeContactNo;   
    if (__refereeContactNo != null) {
      TypeAdapters.STRING.write(out, __refereeContactNo);
    } else {
      out.nullValue();
    } 
    out.endObject();
  }
}
