// Stand-in for the payment SDK's DataFactory (package renamed in this tree): the Parcelable a bind intent carries, making the SDK's objects.
package com.valdano.intent.sdk.core;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.valdano.intent.sdk.models.ServerSyncCallback;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;

public class DataFactory implements Parcelable {
    public static Context appContext;

    public static final Creator<DataFactory> CREATOR = new Creator<DataFactory>() {
        @Override
        public DataFactory createFromParcel(Parcel in) {
            return new DataFactory();
        }

        @Override
        public DataFactory[] newArray(int size) {
            return new DataFactory[size];
        }
    };

    public static Context getAppContext() {
        return appContext;
    }

    public static Intent buildIntent(Context context, Class<?> type, Bundle extras) {
        Intent intent = new Intent(context, type);
        if (extras != null) {
            intent.putExtras(extras);
        }
        return intent;
    }

    public static <T> List<T> createList() {
        return new ArrayList<>();
    }

    public static JSONArray createJsonArray() {
        return new JSONArray();
    }

    public <T> T create(Class<T> type) {
        try {
            return type.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Cannot create " + type.getName(), e);
        }
    }

    public ServerSyncCallback createStatusResponse(String status) {
        ServerSyncCallback response = create(ServerSyncCallback.class);
        response.put("status", status);
        return response;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
