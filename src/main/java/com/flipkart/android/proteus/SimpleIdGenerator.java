package com.flipkart.android.proteus;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Hands out unique ids for string keys, reusing the id already given to a key.
 */
public class SimpleIdGenerator implements IdGenerator {

    public static final Parcelable.Creator<SimpleIdGenerator> CREATOR = new Parcelable.Creator<SimpleIdGenerator>() {
        @Override
        public SimpleIdGenerator createFromParcel(Parcel source) {
            return new SimpleIdGenerator(source);
        }

        @Override
        public SimpleIdGenerator[] newArray(int size) {
            return new SimpleIdGenerator[size];
        }
    };
    private final HashMap<String, Integer> idsByKey = new HashMap<>();
    /**
     * Ids start at 1, and allocation wraps back to 1 after 16777215, so a new generator never
     * hands out 0.
     */
    private final AtomicInteger counter;

    public SimpleIdGenerator() {
        counter = new AtomicInteger(1);
    }

    /**
     * Deserializes the state of the instance from {@link Parcel}
     *
     * @param in Where the state was stored
     */
    public SimpleIdGenerator(Parcel in) {
        // Reads in the order writeToParcel writes: counter first, then the map.
        counter = new AtomicInteger(in.readInt());
        in.readMap(idsByKey, null);
    }

    private int allocateId() {
        int id;
        // Retries when another thread changes the counter between get and compareAndSet. Returns
        // the old value, so when the counter is 16777215 it returns 16777215 and stores 1.
        for (; ; ) {
            id = counter.get();
            int next = id + 1;
            // wrap around to 1 once the 24-bit range is used up
            if (next > 16777215) {
                next = 1;
            }
            if (counter.compareAndSet(id, next)) {
                break;
            }
        }
        return id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Returns the id for a given key, giving the same id each time for the same key
     *
     * @param key the key to get an id for
     * @return A unique id
     */
    @Override
    public synchronized int getUnique(String key) {
        // The same key keeps its id for the life of this instance and across parceling. The lock
        // guards the HashMap.
        Integer id = idsByKey.get(key);
        if (id == null) {
            id = allocateId();
            idsByKey.put(key, id);
        }
        return id;
    }

    /**
     * Writes the state of the instance to {@link Parcel}
     *
     * @param dest  {@link Parcel}
     * @param flags parcel flags
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The constructor reads these back in this order, so both must change together.
        dest.writeInt(counter.get());
        dest.writeMap(idsByKey);
    }
}
