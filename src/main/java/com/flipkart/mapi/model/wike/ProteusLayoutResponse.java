/*
 * Holds a layout keyed by layoutId and stored in the "proteusLayout" table, where the layoutId and
 * layout string are the columns. The layout string comes from the JSON key "value". When the
 * object is passed as a Parcel, it carries layoutId and the parsed JsonObject, not the string.
 */
package com.flipkart.mapi.model.wike;

import com.google.gson.JsonObject;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName="proteusLayout")
public class ProteusLayoutResponse implements Parcelable
{
    @DatabaseField(columnName = "layoutId", id = true)
    public String layoutId;

    /**
     * Carries no DatabaseField annotation, so it is not one of the stored columns.
     */
    public JsonObject proteusLayout;

    @SerializedName("value")
    @DatabaseField(columnName = "layout")
    public String proteusLayoutString;

    public static final Gson gson = new Gson();

    public static final Creator<ProteusLayoutResponse> CREATOR = new Creator<ProteusLayoutResponse>()
    {
        @Override
        public ProteusLayoutResponse createFromParcel(Parcel in)
        {
            // Values must be read in the order writeToParcel wrote them: layoutId first, then the
            // layout's JSON text, which the shared Gson parses back into a JsonObject.
            ProteusLayoutResponse response = new ProteusLayoutResponse();
            response.layoutId = in.readString();
            String json = in.readString();
            response.proteusLayout = gson.fromJson(json, JsonObject.class);
            return response;
        }

        @Override
        public ProteusLayoutResponse[] newArray(int size)
        {
            return new ProteusLayoutResponse[size];
        }
    };

    @Override
    public void writeToParcel(Parcel out, int i)
    {
       out.writeString(layoutId);
       out.writeString(proteusLayout.toString());
    }

    @Override
    public int describeContents()
    {
        return 0;
    }
}
