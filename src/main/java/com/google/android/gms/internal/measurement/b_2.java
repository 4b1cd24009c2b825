/*
 * Represents a named, timestamped event with a parameter map: the constructor copies the given
 * params into a fresh HashMap, g and c write and read single entries, and equals, hashCode and
 * toString cover name, timestamp and params together. The name can be changed with f, but the
 * timestamp is fixed.
 */
package com.google.android.gms.internal.measurement;

import java.util.HashMap;
import java.util.Map;

public final class b_2 {
    private String a;
    private final Map c;
    private final long b;

    public b_2(String name, long timestamp, Map params) {
        this.a = name;
        this.b = timestamp;
        Map hashMap = new HashMap();
        this.c = hashMap;
        // A null params map leaves the event with no parameters.
        if (params != null) {
            hashMap.putAll(params);
        }
    }

    @Override
    public final b_2 clone() {
        // The map is copied again, so changing entries in the clone does not reach this event,
        // though both share the same value objects.
        return new b_2(this.a, this.b, new HashMap(this.c));
    }

    public final Object c(String key) {
        // Gives null both for an absent key and for a key mapped to null.
        if (this.c.containsKey(key)) {
            return this.c.get(key);
        }
        return null;
    }

    public final void g(String key, Object value) {
        // A null value removes the key, so g never stores null.
        if (value == null) {
            this.c.remove(key);
        } else {
            this.c.put(key, value);
        }
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof b_2) {
            b_2 other = (b_2) obj;
            // The name is compared with equals, so a null name throws NullPointerException here.
            if (this.b != other.b || !this.a.equals(other.a)) {
                return false;
            }
            return this.c.equals(other.c);
        }
        return false;
    }

    public final int hashCode() {
        int hashCode = this.a.hashCode();
        long j = this.b;
        // Folds the long with j ^ (j >>> 32) and mixes the parts with 31; for timestamp 1 and an
        // empty map this is name.hashCode() * 961 + 31.
        return (((hashCode * 31) + ((int) (j ^ (j >>> 32)))) * 31) + this.c.hashCode();
    }

    public final String toString() {
        return "Event{name='" + this.a + "', timestamp=" + this.b + ", params=" + this.c.toString() + "}";
    }

    public final long a() {
        return this.b;
    }

    public final String d() {
        return this.a;
    }

    public final Map e() {
        // Returns the live map, so a caller's edits change this event and its equality.
        return this.c;
    }

    public final void f(String name) {
        this.a = name;
    }
}
