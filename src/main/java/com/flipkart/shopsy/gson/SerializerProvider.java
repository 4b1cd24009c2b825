package com.flipkart.shopsy.gson;

import android.content.Context;

import app.config3.ConfigParser;

/**
 * Hands out the one Serializer of the process (and the one parser of config JSON), made on
 * first use with the application context.
 */
public final class SerializerProvider {
    private static volatile Serializer serializer;
    private static volatile ConfigParser configSerializer;

    private SerializerProvider() {
    }

    public static Serializer getSerializer(Context context) {
        if (serializer == null) {
            synchronized (SerializerProvider.class) {
                if (serializer == null) {
                    serializer = new Serializer(context.getApplicationContext());
                }
            }
        }
        return serializer;
    }

    public static ConfigParser getConfigSerializer(Context context) {
        if (configSerializer == null) {
            synchronized (SerializerProvider.class) {
                if (configSerializer == null) {
                    configSerializer = new ConfigParser();
                }
            }
        }
        return configSerializer;
    }
}
