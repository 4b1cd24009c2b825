/*
 * Maps screen-type strings to the builders that create page processors and page-load uris. The
 * constructor registers a fixed set of builders keyed by their getType value. Looking up an
 * unregistered or null type logs an error and falls back to a default that builds a null uri and
 * fetches nothing.
 */
package com.flipkart.shopsy.newmultiwidget.data.provider.processors;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;

import app.log.Logger2;

import java.util.HashMap;

public class ProcessorRegistry {

    /**
     * Keyed by each builder's getType; a later registration with the same type replaces the
     * earlier one.
     */
    private HashMap<String, ProcessorBuilder> builders = new HashMap<>(8);

    public ProcessorRegistry() {
        registerBuilder(new AutoSuggestDataProcessor.AutoSuggestProcessorFactory());
        registerBuilder(new InfiniteProcessor.InfiniteProcessorFactory());
        registerBuilder(new MultiWidgetPageProcessor.Factory());
        registerBuilder(new PageDataFetcher.PaginationBuilder());
        registerBuilder(new QuestionnaireProcessor.QuestionnaireProcessorFactory());
        registerBuilder(new WishlistProcessor.WishlistProcessorFactory());
        registerBuilder(new CyvaLorDataProcessor.CyvaLorProcessorFactory());
        registerBuilder(new BottomNavBarProcessor.BottomNavBarProcessorFactory());
    }
    /**
     * Unknown types get the default builder, so callers receive a builder instead of null.
     */
    private ProcessorBuilder findBuilder(final String type) {
        final ProcessorBuilder builder = builders.get(type);
        if (null != builder) {
            return builder;
        } else {
            logMissingType(type);
            return new DefaultProcessor.DefaultProcessorBuilder();
        }
    }

    private static void logMissingType(String type) {
        Logger2.error(ProcessorRegistry.class.getName(), "ProcessorBuilderV4 of Type " + type + " not registered!");
    }

    private void registerBuilder(final ProcessorBuilder processorBuilder) {
        this.builders.put(processorBuilder.getType(),processorBuilder);
    }

    /**
     * Reads screen_type from the bundle; a missing or unknown type yields null from the default
     * builder's buildUri.
     */
    public Uri buildPageUri(final Bundle bundle) {
        final String screenType = bundle.getString("screen_type");
        return findBuilder(screenType).buildUri(bundle);
    }

    /**
     * Does the lookup itself instead of calling findBuilder: a registered builder creates the
     * processor, and an unknown type gets a no-op DefaultProcessor.
     */
    public PageDataProcessor getProcessor(final String screenType) {
        final ProcessorBuilder builder = builders.get(screenType);
        if (null != builder) {
            return builder.create();
        } else {
            logMissingType(screenType);
            return new DefaultProcessor();
        }
    }

    /**
     * Passes the Handler to the builder's create; the fallback DefaultProcessor takes no Handler.
     */
    public PageDataProcessor getProcessor(final String screenType, final Handler handler) {
        final ProcessorBuilder builder = builders.get(screenType);
        if (null != builder) {
            return builder.create(handler);
        } else {
            logMissingType(screenType);
            return new DefaultProcessor();
        }
    }

    /**
     * Fallback processor whose fetch does nothing, so an unknown screen type loads no data and
     * raises no error beyond the logged message.
     */
    public static class DefaultProcessor extends BaseDataProcessor {

        DefaultProcessor() {
        }

        @Override
        public void fetchPageData(final Context context, final ContentResolver contentResolver, final Uri uri, final boolean  isPagination) {
            // unregistered screen types fetch nothing
        }

        /**
         * Used only by findBuilder. The constructor does not register it under its DEFAULT type,
         * and its buildUri returns null.
         */
        private static class DefaultProcessorBuilder implements ProcessorBuilder {

            DefaultProcessorBuilder() {
            }

            @Override
            public PageDataProcessor create() {
                return new DefaultProcessor();
            }

            @Override
            public PageDataProcessor create(Handler handler) {
                return create();
            }

            @Override
            public Uri buildUri(Bundle bundle) {
                return null;
            }

            @Override
            public String getType() {
                return "DEFAULT";
            }
        }
    }
}
