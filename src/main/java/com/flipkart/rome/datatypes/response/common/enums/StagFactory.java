/*
 * Gson factory that maps twenty-one model classes to adapters by exact raw class and returns null
 * for any other type. Ten classes go to the EmptyEnumAdapter classes of this package, which write
 * {} and read any object as a fresh instance. The other eleven go to EmptyObjectAdapter classes.
 * Each call builds a new adapter and passes it the Gson instance.
 */
package com.flipkart.rome.datatypes.response.common.enums;

import placeholders.Badge;
import placeholders.Border;
import placeholders.CalloutState;
import placeholders.Divider;
import enummodel.EmptyPayloadFive;
import enummodel.EmptyPayloadFour;
import placeholders.EmptyPayloadNine;
import enummodel.EmptyPayloadOne;
import enummodel.EmptyPayloadThree;
import placeholders.EmptyPayloadTwo;
import placeholders.Filler;
import placeholders.Flag;
import placeholders.Gap;
import placeholders.Marker;
import placeholders.Margin;
import placeholders.Padding;
import placeholders.Sentinel;
import placeholders.Separator;
import placeholders.Spacer;
import placeholders.Tag2;
import placeholders.Token;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;

import com.google.gson.reflect.TypeToken;

public final class StagFactory implements TypeAdapterFactory {
    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        // Only the raw class is compared, so generic arguments of the requested type play no part.
        // A subclass of any listed class gets null here.
        final Class<? super T> rawType = type.getRawType();
        // The order of these checks does not change the result, since each class is matched by
        // identity and no class appears twice.
        if (rawType == EmptyPayloadTwo.class) {
            return (TypeAdapter<T>) new EmptyObjectAdapterTwo(gson);
        }
        if (rawType == EmptyPayloadNine.class) {
            return (TypeAdapter<T>) new EmptyObjectAdapterNine(gson);
        }
        // Adapter names do not follow the class names: Filler maps to EmptyObjectAdapterSeven and
        // Badge to EmptyObjectAdapterOne. Check this table before renaming either side of a pair.
        if (rawType == Filler.class) {
            return (TypeAdapter<T>) new EmptyObjectAdapterSeven(gson);
        }
        if (rawType == Tag2.class) {
            return (TypeAdapter<T>) new EmptyEnumAdapterJ(gson);
        }
        if (rawType == CalloutState.class) {
            return (TypeAdapter<T>) new EmptyEnumAdapterF(gson);
        }
        if (rawType == Spacer.class) {
            return (TypeAdapter<T>) new EmptyObjectAdapterThree(gson);
        }
        if (rawType == Sentinel.class) {
            return (TypeAdapter<T>) new EmptyEnumAdapterG(gson);
        }
        if (rawType == Border.class) {
            return (TypeAdapter<T>) new EmptyObjectAdapterEleven(gson);
        }
        if (rawType == Token.class) {
            return (TypeAdapter<T>) new EmptyEnumAdapterH(gson);
        }
        if (rawType == Separator.class) {
            return (TypeAdapter<T>) new EmptyObjectAdapterSix(gson);
        }
        if (rawType == EmptyPayloadFive.class) {
            return (TypeAdapter<T>) new EmptyEnumAdapterE(gson);
        }
        if (rawType == Gap.class) {
            return (TypeAdapter<T>) new EmptyObjectAdapterFive(gson);
        }
        if (rawType == Divider.class) {
            return (TypeAdapter<T>) new EmptyObjectAdapterFour(gson);
        }
        if (rawType == EmptyPayloadOne.class) {
            return (TypeAdapter<T>) new EmptyEnumAdapterA(gson);
        }
        if (rawType == EmptyPayloadThree.class) {
            return (TypeAdapter<T>) new EmptyEnumAdapterB(gson);
        }
        if (rawType == Flag.class) {
            return (TypeAdapter<T>) new EmptyEnumAdapterI(gson);
        }
        if (rawType == EmptyPayloadFour.class) {
            return (TypeAdapter<T>) new EmptyEnumAdapterD(gson);
        }
        if (rawType == Margin.class) {
            return (TypeAdapter<T>) new EmptyObjectAdapterTen(gson);
        }
        if (rawType == Marker.class) {
            return (TypeAdapter<T>) new EmptyEnumAdapterC(gson);
        }
        if (rawType == Padding.class) {
            return (TypeAdapter<T>) new EmptyObjectAdapterEight(gson);
        }
        if (rawType == Badge.class) {
            return (TypeAdapter<T>) new EmptyObjectAdapterOne(gson);
        }
        // Returning null is Gson's signal that this factory has no adapter for the type, not an
        // error, so Gson goes on to its remaining factories.
        return null;
    }
}
