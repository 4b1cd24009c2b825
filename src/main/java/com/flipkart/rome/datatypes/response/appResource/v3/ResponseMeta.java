/*
 * Holds two maps, versions of strings and params of arbitrary values, and moves them across
 * Android Parcels. writeToParcel writes versions and then params, and CREATOR reads them back in
 * that same order.
 */
package com.flipkart.rome.datatypes.response.appResource.v3;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.Map;

public class ResponseMeta implements Serializable, Parcelable {

  public Map<String, String> versions;

  public Map<String, Object> params;

  public static final Creator<ResponseMeta> CREATOR = new Creator<ResponseMeta>() {
    @Override
    public ResponseMeta createFromParcel(Parcel source) {
      ResponseMeta meta = new ResponseMeta();
      // Reads in the order writeToParcel wrote, versions first; swapping these two lines would put
      // each map into the other field.
      meta.versions = source.readHashMap(Map.class.getClassLoader());
      meta.params = source.readHashMap(Map.class.getClassLoader());
      return meta;
    }

    @Override
    public ResponseMeta[] newArray(int size) {
      return new ResponseMeta[size];
    }
  };

  @Override
  public int describeContents() {
    // 0 declares that the parcel holds no special contents such as file descriptors.
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeMap(versions);
    dest.writeMap(params);
  }
}
