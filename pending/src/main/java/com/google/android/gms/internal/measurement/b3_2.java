/*
 * Defines a String-valued f3_2 flag whose a() returns the given value as it is, with no parsing or
 * check.
 */
package com.google.android.gms.internal.measurement;

final class b3_2 extends f3_2 {
    b3_2(c3_2 factory, String name, String defaultValue, boolean flag) {
        super(factory, name, defaultValue, true, null);
    }

    @Override
    final Object a(Object value) {
        return value;
    }
}
