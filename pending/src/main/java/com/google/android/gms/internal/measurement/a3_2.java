/*
 * Defines a double-valued f3_2 flag whose a() turns a String value into a Double, giving null when
 * parsing fails.
 */
package com.google.android.gms.internal.measurement;

final class a3_2 extends f3_2 {
    a3_2(c3_2 factory, String name, Double defaultValue, boolean flag) {
        // The key handed to f3_2 is the fixed one shown, and of the arguments only defaultValue is
        // passed on.
        super(factory, "measurement.test.double_flag", defaultValue, true, null);
    }

    @Override
    final Object a(Object value) {
        try {
            return Double.valueOf(Double.parseDouble((String) value));
        } catch (NumberFormatException e) {
            String flagName = super.c();
            String valueOf = String.valueOf((String) value);
            StringBuilder sb = new StringBuilder();
            sb.append("Invalid double value for ");
            sb.append(flagName);
            sb.append(": ");
            sb.append(valueOf);
            return null;
        }
    }
}
