// Stand-in for the maker's layout engine (com.flipkart.layoutengine): hands out one view id per layout id and keeps them across a saved instance state.
package com.flipkart.layoutengine.builder;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

public class IdGenerator implements Parcelable {
    private final Map<String, Integer> ids = new HashMap<>();

    public IdGenerator() {
    }

    protected IdGenerator(Parcel in) {
        int n = in.readInt();
        for (int i = 0; i < n; i++) ids.put(in.readString(), in.readInt());
    }

    public synchronized int getUnique(String id) {
        Integer value = ids.get(id);
        if (value == null) {
            value = View.generateViewId();
            ids.put(id, value);
        }
        return value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public synchronized void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(ids.size());
        for (Map.Entry<String, Integer> e : ids.entrySet()) {
            dest.writeString(e.getKey());
            dest.writeInt(e.getValue());
        }
    }

    public static final Creator<IdGenerator> CREATOR = new Creator<IdGenerator>() {
        @Override
        public IdGenerator createFromParcel(Parcel source) {
            return new IdGenerator(source);
        }

        @Override
        public IdGenerator[] newArray(int size) {
            return new IdGenerator[size];
        }
    };
}
