/*
 * Picks the extension schema objects: at class load it tries to build one by reflection and keeps
 * null on failure; a() hands that one out or throws IllegalStateException when it is null, and b()
 * returns the same Z3_2 instance each time.
 */
package com.google.android.gms.internal.measurement;

final class a4_2 {
    private static final Y3_2 b;
    private static final Y3_2 a = new Z3_2();

    static {
        Y3_2 protobufSchema;
        try {
            // Catching every Exception keeps a missing or unconstructible class from failing class
            // initialization, so the failure surfaces only when a() is called.
            protobufSchema = (Y3_2) Class.forName("com.google.protobuf.ExtensionSchemaFull").getDeclaredConstructor(new Class[0]).newInstance(new Object[0]);
        } catch (Exception e) {
            protobufSchema = null;
        }
        b = protobufSchema;
    }

    static Y3_2 a() {
        Y3_2 protobufSchema = b;
        if (protobufSchema != null) {
            return protobufSchema;
        }
        throw new IllegalStateException("Protobuf runtime is not correctly loaded.");
    }

    static Y3_2 b() {
        return a;
    }
}
