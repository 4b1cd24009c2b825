package com.flipkart.rome.datatypes.response.ultra.v2;

import Vf.f_2;
import Vf.w_2;
import Vf.x_2;

import com.google.gson.reflect.TypeToken;

import appconfigmodel.AppConfig;
import model.ClientConfig;
import model.CompanyConfig;
import model.ConfigMenuItem;
import model.ConfigSupportedPlatform;

/**
 * Builds the five config adapters of this package. It matches on the exact raw class, so a
 * subclass of one of these models is not matched.
 */
public final class StagFactory implements x_2 {
    @SuppressWarnings("unchecked")
    @Override
    public <T> w_2<T> create(f_2 gson, TypeToken<T> type) {
        Class<? super T> rawType = type.getRawType();
        if (rawType == CompanyConfig.class) {
            return (w_2<T>) new CompanyConfigTypeAdapter(gson);
        }
        if (rawType == AppConfig.class) {
            return (w_2<T>) new AppConfigTypeAdapter(gson);
        }
        if (rawType == ConfigMenuItem.class) {
            return (w_2<T>) new LinkTypeAdapter(gson);
        }
        if (rawType == ConfigSupportedPlatform.class) {
            return (w_2<T>) new PlatformTypeAdapter(gson);
        }
        if (rawType == ClientConfig.class) {
            return (w_2<T>) new ClientConfigTypeAdapter(gson);
        }
        // Every other type gets null.
        return null;
    }
}
