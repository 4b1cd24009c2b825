package com.selverel.mfemakeupkit.utils;

import android.text.TextUtils;

import java.util.Locale;
import java.util.concurrent.ConcurrentSkipListMap;

public class MFEDebugInfo {
    /**
     * Values stored through putString and the setters built on it
     */
    public ConcurrentSkipListMap<String, String> allEntries = new ConcurrentSkipListMap<>();

    /**
     * Every stored value, including those stored through putOwnString
     */
    public ConcurrentSkipListMap<String, String> ownEntries = new ConcurrentSkipListMap<>();
    /**
     * Keyed by child name, so adding a second child with the same name replaces the first.
     */
    public ConcurrentSkipListMap<String, MFEDebugInfo> children = new ConcurrentSkipListMap<>();

    public final String name;

    // region Constructors
    public MFEDebugInfo(String name) {
        if (TextUtils.isEmpty(name)) {
            throw new IllegalArgumentException("cannot have empty name for MFEDebugInfo");
        }
        this.name = name;
    }
    // endregion

    // region Internal
    /**
     * Take a decimal value (unscientific) and figure how many decimal places are needed to start
     * seeing its precision. Returns 0 when more than five places would be needed.
     */
    private static int decimalPlaces(double decimal) {
        // For example, 0.0042 gives 3 (0.042, 0.42, 4.2). Values of 1 or more give 0. Zero never
        // reaches 1 and gives 0 after the cutoff.
        int places = 0;
        decimal = Math.abs(decimal);
        while (decimal < 1.0) {
            decimal *= 10.0;
            places++;
            if (places > 5) {
                return 0;
            }
        }
        return places;
    }

    /**
     * Recursively go down and make sure we do not contain it
     */
    private boolean containsDescendant(MFEDebugInfo suspect) {
        for (MFEDebugInfo desc : this.children.values()) {
            // Null children are skipped rather than dereferenced.
            if (desc == suspect || (desc != null && desc.containsDescendant(suspect))) {
                return true;
            }
        }

        return false;
    }
    // endregion

    // region Public
    public MFEDebugInfo copy() {
        return copyWithName(this.name);
    }

    public MFEDebugInfo copyWithName(String name) {
        // This throws on an empty name, like the constructor. Children are shared by reference,
        // not deep-copied.
        MFEDebugInfo info = new MFEDebugInfo(name);
        info.allEntries.putAll(this.allEntries);
        info.ownEntries.putAll(this.ownEntries);
        info.children.putAll(this.children);
        return info;
    }

    /**
     * Attach a MFEDebugInfo object as a nested child. Ignored if it would create a cycle.
     */
    public void addChild(MFEDebugInfo info) {
        // Rejecting a child that already contains this node keeps the tree acyclic. That keeps
        // containsDescendant from recursing forever.
        if (info == null || info == this || info.containsDescendant(this)) {
            return;
        }

        this.children.put(info.name, info);
    }

    /**
     * Store a long value in the description
     */
    public void putLong(String key, long value) {
        this.putString(key, String.valueOf(value));
    }

    public void putInt(String key, int value) {
        // Stored only in ownEntries, as with putOwnLong.
        this.putOwnString(key, String.valueOf(value));
    }

    /**
     * Store a String value in the description
     */
    public void putString(String key, String value) {
        if (TextUtils.isEmpty(key)) {
            return;
        }

        // A null value is ignored, so it never clears an existing entry.
        if (null != value) {
            this.allEntries.put(key, value);
            this.ownEntries.put(key, value);
        }
    }

    /**
     * Store a boolean value in the description
     */
    public void putBoolean(String key, boolean value) {
        this.putString(key, value ? "yes" : "no");
    }

    /**
     * Store a double value in the description
     */
    public void putDouble(String key, double value) {
        // two digits past the first significant decimal place
        int decimals = decimalPlaces(value) + 2;
        // For example, 0.0042 gives "%.5f", so the stored value is "0.00420". A value of 12.5
        // gives "%.2f", stored as "12.50".
        String format = "%." + decimals + "f";

        // A fixed locale keeps the output independent of the device locale.
        this.putString(key, String.format(Locale.CANADA, format, value));
    }

    /**
     * Store a long value in the own entries only
     */
    public void putOwnLong(String key, long value) {
        this.putOwnString(key, String.valueOf(value));
    }

    public void putOwnString(String key, String value) {
        if (TextUtils.isEmpty(key)) {
            return;
        }

        if (null != value) {
            this.ownEntries.put(key, value);
        }
    }

    public void putOwnBoolean(String key, boolean value) {
        this.putOwnString(key, value ? "yes" : "no");
    }
    // endregion
}
