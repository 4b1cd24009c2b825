/*
 * A Gson TypeAdapterFactory for the bottom-bar types. It compares the requested raw type by
 * identity against each supported class and returns a new adapter bound to the given Gson. For any
 * other type it returns null, so Gson falls through to other factories. The adapters fetch their
 * nested delegates through Gson.getAdapter, so those lookups reach these adapters only when this
 * factory is registered with that same Gson.
 */
package com.flipkart.rome.datatypes.response.m3.v1.bottomBar;

import bottombar.BadgeDescriptor;
import bottombar.BottomBarBadgeHolder;
import bottombar.BottomBarData;
import bottombar.BottomBarLayout;
import bottombar.EmptyBottomBarData;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;

import com.google.gson.reflect.TypeToken;

public final class StagFactory implements TypeAdapterFactory {

    @SuppressWarnings("unchecked")
    @Override
    public <T> TypeAdapter<T> create(Gson context, TypeToken<T> type) {
        // Exact identity comparison means subclasses of the listed types are not matched.
        Class<? super T> rawType = type.getRawType();
        if (rawType == EmptyBottomBarData.class) {
            return (TypeAdapter<T>) new EmptyBottomBarTypeAdapter(context);
        } else if (rawType == BottomBarBadgeHolder.class) {
            return (TypeAdapter<T>) new BottomBarBadgeHolderTypeAdapter(context);
        } else if (rawType == BadgeDescriptor.class) {
            return (TypeAdapter<T>) new BadgeTypeAdapter(context);
        } else if (rawType == BottomBarData.class) {
            return (TypeAdapter<T>) new BottomBarWidgetTypeAdapter(context);
        } else if (rawType == BottomBarLayout.class) {
            return (TypeAdapter<T>) new BottomBarLayoutTypeAdapter(context);
        }
        if (badges.BadgeData.class == type.getRawType()) {
            return (TypeAdapter<T>) new BadgeDataAdapter(context);
        }
        // Returning null tells Gson that this factory does not handle the requested type.
        return null;
    }
}
