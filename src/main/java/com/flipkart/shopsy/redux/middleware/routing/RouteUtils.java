/*
 * Static helpers that link the route parser, screen provider and action registry to the app's
 * navigation flow. Screen arguments are built only when the context exposes an AppScreenProvider,
 * and tracking is deferred by posting onto a caller-supplied Handler. The route config is read
 * from the config manager's redux config, which overrides the bundled mock asset and is also the
 * only source for building a UriRouter. A webview URL becomes native navigation data only when its
 * parsed route names a non-webview screen type. A URI node tree can be rendered as indented text.
 * No state is kept between calls.
 */
package com.flipkart.shopsy.redux.middleware.routing;

import com.google.gson.JsonParseException;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import app.cart.model.NavigationData;
import app.log.Logger2;
import app.navigation.actions.ActionFactoryRegistry;
import app.router.UriRouter;
import app.serialization.provider.JsonUtils2;

import com.flipkart.android.configmodel.CheckoutConfig;
import com.flipkart.mapi.model.component.data.renderables.RenderableAction;
import com.flipkart.navigation.models.uri.URINode;
import com.flipkart.navigation.models.uri.URISegment;
import com.flipkart.navigation.models.uri.URLMeta;
import com.flipkart.navigation.models.uri.URLRouteConfig;
import com.flipkart.navigation.models.uri.route.ActivatedRoute;
import com.flipkart.navigation.uri.resolvers.UriResolver;
import com.flipkart.shopsy.analytics.PageTypeUtils;
import com.flipkart.shopsy.customwidget.ActionRouter;
import com.flipkart.shopsy.datagovernance.GlobalContextInfo;
import com.flipkart.shopsy.init.FlipkartApplication;
import com.flipkart.shopsy.redux.ReduxDependencyProvider;
import com.flipkart.shopsy.redux.navigation.AppScreenProvider;
import com.flipkart.shopsy.redux.navigation.screens.ScreenArgsUtils;
import com.flipkart.shopsy.redux.state.ModuleAction;
import com.flipkart.shopsy.utils.StringUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class RouteUtils {

    /**
     * Returns null unless the context implements ReduxDependencyProvider and supplies a non-null
     * AppScreenProvider. Otherwise the arguments come from ScreenArgsUtils.createScreenArgs, using
     * that provider's screen lookup.
     */
    static Bundle buildScreenArgs(Context context, ActivatedRoute activatedRoute, RenderableAction action, GlobalContextInfo globalContextInfo) {
        AppScreenProvider appScreenProvider = null;
        if (context instanceof ReduxDependencyProvider) {
            ReduxDependencyProvider reduxDependencyProvider = (ReduxDependencyProvider) context;
            appScreenProvider = reduxDependencyProvider.getAppScreenProvider();
        }
        if(appScreenProvider!=null) {
            return ScreenArgsUtils.createScreenArgs(appScreenProvider, activatedRoute, action, globalContextInfo);
        }
        return null;
    }

    /**
     * Runs later on the handler's thread, from the runnable that postTracking posts.
     */
    private static void trackAction(RenderableAction action, PageTypeUtils pageTypeUtils, GlobalContextInfo globalContextInfo) {
        ActionRouter.handleTracking(action, pageTypeUtils, globalContextInfo);
    }

    /**
     * Appends the generated {@link URINode} tree to the {@link StringBuilder param}
     */
    private static void appendUriTree(StringBuilder builder, URINode node, String childHeader, String aboveChildHeader) {

        // childHeader prefixes this node's own line, and aboveChildHeader is the indent its
        // children build on. For example, a root's last child gets "└── " and its own children are
        // indented by four spaces. A non-last child gets "├── " and keeps a "│   " bar for the
        // lines below it.
        builder.append(childHeader);
        List<String> strings = new ArrayList<>();
        // getSegment() is called with no null check, so every node in the tree must have a
        // segment.
        if (node.getSegment().getPrefix() != null) {
            strings.add(node.getSegment().getPrefix());
        }
        if (node.getSegment().getPath() != null) {
            strings.add(node.getSegment().getPath());
        }
        if (node.getSegment().getSuffix() != null) {
            strings.add(node.getSegment().getSuffix());
        }
        // Only the non-null parts are joined, so prefix "p" with path "x" and no suffix prints "p
        // | x".
        builder.append(StringUtils.join(strings, " | "));
        // A trailing apostrophe marks the nodes that carry a screen type.
        if (node.getScreenType() != null) {
            builder.append("'");
        }

        builder.append('\n');
        List<URINode> children = node.getChildSegments();
        if (children != null) {
            Iterator<URINode> it = children.iterator();

            while (it.hasNext()) {
                URINode next = it.next();
                // The hasNext() check after next() tells whether this child is the last one, which
                // picks the corner connector over the tee.
                if (it.hasNext()) {
                    appendUriTree(builder, next, aboveChildHeader + "├── ", aboveChildHeader + "│   ");
                } else {
                    appendUriTree(builder, next, aboveChildHeader + "└── ", aboveChildHeader + "    ");
                }
            }
        }
    }

    static void postTracking(Handler handler, ModuleAction moduleAction, GlobalContextInfo globalContextInfo) {
        // The action and page type are read now, on the caller's thread. Only the tracking call
        // itself waits for the handler to run the posted runnable.
        RenderableAction action = moduleAction.getAction();
        PageTypeUtils pageTypeUtils = moduleAction.getPageTypeUtils();
        handler.post(() -> trackAction(action, pageTypeUtils, globalContextInfo));
    }

    /**
     * Returns null when the route is null, has no URL meta, has no path meta, or lacks the key.
     */
    public static String getMetaValueFromKey(ActivatedRoute route, String key) {
        // A null route, missing URL meta or missing path meta all give null, and so does a key
        // absent from the path meta.
        URLMeta urlMeta = route != null ? route.getUrlMeta() : null;
        if (urlMeta != null && urlMeta.getPathMeta() != null) {
            return urlMeta.getPathMeta().get(key);
        }
        return null;
    }

    public static CheckoutConfig getMockedRoutesConfig(Context context) {
        String json = null;
        CheckoutConfig checkoutConfig = null;
        try {

            // If the asset can't be opened or read, the trace is printed and json stays null. It
            // remains null unless the config manager holds a redux config.
            InputStream is = context.getAssets().open("mockedRoutes.json");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        // A redux config from the config manager takes precedence over the bundled mock file
        if (FlipkartApplication.getConfigManager().getReduxConfig() != null)
            json = FlipkartApplication.getConfigManager().getReduxConfig().toString();
        // With no asset text and no redux config, nothing is parsed and null is returned. A
        // JsonParseException is logged and also leads to null.
        if (json != null) {
            try {
                checkoutConfig = JsonUtils2.getConfigSerializer(context).deserializeReduxConfig(json);
            } catch (JsonParseException ex) {
                Logger2.printStackTrace(ex);
            }

        }
        return checkoutConfig;
    }

    /**
     * Returns null when there is no redux config or it has no route config, so callers must handle
     * a missing router.
     */
    public static UriRouter getNewUrlRouterInstance() {
        URLRouteConfig urlRouteConfig = null;
        if (FlipkartApplication.getConfigManager().getReduxConfig() != null) {
            urlRouteConfig = FlipkartApplication.getConfigManager().getReduxConfig().getRouteConfig();
        }
        return urlRouteConfig != null ? new UriRouter(urlRouteConfig) : null;
    }

    public static void logUriTree(List<URINode> nodes) {
        // A synthetic root with an empty path makes the given nodes its top-level children, so the
        // root prints as an empty first line.
        URINode root = new URINode();
        URISegment segment = new URISegment();
        segment.setPath("");
        root.setSegment(segment);
        root.setChildSegments(nodes);
        appendUriTree(new StringBuilder(500), root, "", "");
    }

    /**
     * Resolution is reported through the callback, not as a return value.
     */
    public static void parseURL(UriRouter uriRouter, String url, UriResolver.ResolutionCallback resolutionCallback) {
        uriRouter.parse(url, resolutionCallback);
    }

    /**
     * Returns null unless the URL parses to a route whose screen type is non-null and is not
     * "WEB_VIEW". Otherwise the registry builds navigation data for the URL and that screen type.
     */
    public static NavigationData shouldOverrideWebviewUrl(String targetUrl, UrlRouteParser urlRouteParser, ActionFactoryRegistry actionFactoryRegistry) {
        ActivatedRoute activatedRoute = urlRouteParser.parseUrl(targetUrl);
        if (activatedRoute != null && activatedRoute.getScreenType() != null && !"WEB_VIEW".equals(activatedRoute.getScreenType())) {
            Logger2.debug("ROUTEUTIL", "route resolved " + activatedRoute.getUrl() + " " + activatedRoute.getScreenType());
            return actionFactoryRegistry.buildAction(targetUrl, activatedRoute, activatedRoute.getScreenType());
        }
        return null;
    }


}
