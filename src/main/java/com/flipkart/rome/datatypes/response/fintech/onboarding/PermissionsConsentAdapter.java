/*
 * Converts a permissions-consent JSON object to and from ExtendedRecord, mapping "state",
 * "message", "applicationId", "privacyPolicyUrl", "tncUrl", "userVerified" and two permission
 * arrays onto the record's generic fields. Five keys are required: state, both URLs and both
 * permission sets. Read checks them in that order after consuming the object and reports the first
 * one missing, while write checks each one just before its value. Both permission arrays go
 * through one Set<String> adapter that Gson supplies.
 */
package com.flipkart.rome.datatypes.response.fintech.onboarding;


import adapters.CommonAdapters;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import records.ExtendedRecord;

import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.Set;

public final class PermissionsConsentAdapter extends TypeAdapter<ExtendedRecord> {
  static {
    // Resolves the type token when the class loads.
    TypeToken.get(ExtendedRecord.class);
  }

  /**
   * One instance serves both "mandatoryPermissions" and "optionalPermissions", so both arrays are
   * read and written the same way.
   */
  private final TypeAdapter<Set<String>> stringSetAdapter;

  /**
   * The cast is unchecked because TypeToken.getParameterized returns a wildcard token; that token
   * describes Set<String>, so Gson resolves an adapter for that parameterised type.
   */
  @SuppressWarnings("unchecked")
  public PermissionsConsentAdapter(Gson gson) {
    stringSetAdapter = (TypeAdapter<Set<String>>) gson.getAdapter(TypeToken.getParameterized(Set.class, String.class));
  }

  @Override
  public ExtendedRecord read(JsonReader in) throws IOException {
    JsonToken token = in.peek();
    if (JsonToken.NULL == token) {
      in.nextNull();
      return null;
    }
    // Non-object input is skipped and read as null, so none of the required-field checks below run
    // for it.
    if (JsonToken.BEGIN_OBJECT != token) {
      in.skipValue();
      return null;
    }
    in.beginObject();
    ExtendedRecord permissionsConsent = new ExtendedRecord();
    while (in.hasNext()) {
      String name = in.nextName();
      switch (name) {
        case "state": {
          permissionsConsent.key = TypeAdapters.STRING.read(in);
        }
          break;
        case "message": {
          permissionsConsent.value = TypeAdapters.STRING.read(in);
        }
          break;
        case "applicationId": {
          permissionsConsent.source = TypeAdapters.STRING.read(in);
        }
          break;
        case "privacyPolicyUrl": {
          permissionsConsent.category = TypeAdapters.STRING.read(in);
        }
          break;
        case "tncUrl": {
          permissionsConsent.subcategory = TypeAdapters.STRING.read(in);
        }
          break;
        // The current expanded value is passed along with the reader, and the result replaces it.
        case "userVerified": {
          permissionsConsent.expanded = CommonAdapters.BooleanAdapter.read(in, permissionsConsent.expanded);
        }
          break;
        case "mandatoryPermissions": {
          permissionsConsent.selectedIds = stringSetAdapter.read(in);
        }
          break;
        case "optionalPermissions": {
          permissionsConsent.excludedIds = stringSetAdapter.read(in);
        }
          break;
        default:
          in.skipValue();
      }
    }
    in.endObject();

    // The checks run in a fixed order, so {"state":"S"} reports privacyPolicyUrl as missing, not
    // tncUrl or the permission sets.
    String state = permissionsConsent.key;

    if (state == null) {
      throw new IOException("state cannot be null");
    }

    String url = permissionsConsent.category;

    if (url == null) {
      throw new IOException("privacyPolicyUrl cannot be null");
    }

    // The same local is reused for the second URL check against subcategory.
    url = permissionsConsent.subcategory;

    if (url == null) {
      throw new IOException("tncUrl cannot be null");
    }

    // Only a null set is rejected, so an empty array such as [] passes this check.
    Set<String> mandatoryPermissions = permissionsConsent.selectedIds;

    if (mandatoryPermissions == null) {
      throw new IOException("mandatoryPermissions cannot be null");
    }

    Set<String> optionalPermissions = permissionsConsent.excludedIds;

    if (optionalPermissions == null) {
      throw new IOException("optionalPermissions cannot be null");
    }

    return permissionsConsent;

  }

  @Override
  public void write(JsonWriter out, ExtendedRecord permissionsConsent) throws IOException {
    if (permissionsConsent == null) {
      out.nullValue();
      return;
    }
    out.beginObject();

    out.name("state");
    String state = permissionsConsent.key;
    // As in read, state must be set. Because its name is already written, a failure leaves a
    // partial object in out.
    if (state == null) {
      throw new IOException("state cannot be null");
    }
    TypeAdapters.STRING.write(out, state);

    out.name("message");
    String message = permissionsConsent.value;
    if (message != null) {
      TypeAdapters.STRING.write(out, message);
    } else {
      out.nullValue();
    }

    out.name("applicationId");
    String applicationId = permissionsConsent.source;
    if (applicationId != null) {
      TypeAdapters.STRING.write(out, applicationId);
    } else {
      out.nullValue();
    }

    out.name("privacyPolicyUrl");
    String privacyPolicyUrl = permissionsConsent.category;
    // Both URLs are required on write as well, matching the checks in read, so a record that
    // passes read can be written back.
    if (privacyPolicyUrl == null) {
      throw new IOException("privacyPolicyUrl cannot be null");
    }
    TypeAdapters.STRING.write(out, privacyPolicyUrl);

    out.name("tncUrl");
    String tncUrl = permissionsConsent.subcategory;
    if (tncUrl == null) {
      throw new IOException("tncUrl cannot be null");
    }
    TypeAdapters.STRING.write(out, tncUrl);

    out.name("userVerified");
    // userVerified is written directly with no null branch, unlike the optional strings above.
    out.value(permissionsConsent.expanded);

    out.name("mandatoryPermissions");
    Set<String> mandatoryPermissions = permissionsConsent.selectedIds;
    // The permission sets are required on write too; empty sets are written as empty arrays by
    // stringSetAdapter.
    if (mandatoryPermissions == null) {
      throw new IOException("mandatoryPermissions cannot be null");
    }
    stringSetAdapter.write(out, mandatoryPermissions);

    out.name("optionalPermissions");
    Set<String> optionalPermissions = permissionsConsent.excludedIds;
    if (optionalPermissions == null) {
      throw new IOException("optionalPermissions cannot be null");
    }
    stringSetAdapter.write(out, optionalPermissions);

    out.endObject();
  }

}
