/*
 * One-method contract that writes to a JsonWriter and may fail with IOException.
 */
package com.google.android.gms.internal.ads;

import android.util.JsonWriter;

import java.io.IOException;

interface r3_2 {
    void a(JsonWriter jsonWriter) throws IOException;
}
