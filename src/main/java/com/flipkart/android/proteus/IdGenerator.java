package com.flipkart.android.proteus;

import android.os.Parcelable;

/**
 * Generates unique ids for string keys
 */
public interface IdGenerator extends Parcelable {
    /**
     * Returns the id for a given key, giving the same id each time for the same key
     *
     * @param key the key to get an id for
     * @return A unique id
     */
    int getUnique(String key);
}
