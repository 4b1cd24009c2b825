package com.flipkart.mapi.model.component.newwidgetframework;

import Vf.f_2;

import Vf.w_2;

import Vf.x_2;

import com.google.gson.reflect.TypeToken;

import proteus.page.PageResponse;

import proteus.page.ResourceBundle;

import proteus.page.ResourceItem;

import proteus.page.ResourceLists;

/**
 * Maps four exact raw types to their adapters. Types are compared with ==, so subclasses get no
 * match, and every other type gets null.
 */
public final class StagFactory implements x_2 {
    @Override
    public <T> w_2<T> create(f_2 gsonContext, TypeToken<T> typeToken) {
        Class<? super T> rawType = typeToken.getRawType();
        if (rawType == ResourceLists.class) {
            return (w_2<T>) new ProteusPageTypeAdapter(gsonContext);
        }
        if (rawType == ResourceItem.class) {
            return (w_2<T>) new IdKeyTypeAdapter(gsonContext);
        }
        if (rawType == PageResponse.class) {
            return (w_2<T>) new ComponentResponseTypeAdapter(gsonContext);
        }
        if (rawType == ResourceBundle.class) {
            return (w_2<T>) new ProteusTypeAdapter(gsonContext);
        }
        return null;
    }
}
