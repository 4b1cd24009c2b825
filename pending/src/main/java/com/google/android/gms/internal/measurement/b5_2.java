/*
 * Declares operations over untyped message objects: a factory, two int results, combining or
 * comparing two messages, writing one to an M5_2, and reading one from data between offset and
 * limit.
 */
package com.google.android.gms.internal.measurement;

import java.io.IOException;

interface b5_2<T> {
    Object a();

    int b(Object message);

    void c(Object message);

    int d(Object message);

    void e(Object first, Object second);

    void f(Object message, M5_2 output) throws IOException;

    boolean g(Object first, Object second);

    void h(Object message, byte[] data, int offset, int limit, w3_2 context) throws IOException;

    boolean i(Object message);
}
