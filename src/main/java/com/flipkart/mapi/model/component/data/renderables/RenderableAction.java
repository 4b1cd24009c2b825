package com.flipkart.mapi.model.component.data.renderables;

import actionmodel.ActionConstraint;
import app.tracking4.AnalyticsTrackingData;

import com.flipkart.mapi.model.mlogin.MLoginType;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * What a tap does: the screen to open (screenType, url) with its parameters, the tracking data
 * of the tap, the login it needs, and the action to take when this one can't be done.
 */
public class RenderableAction implements Serializable, Cloneable {
    public String screenType;
    public String type;
    public String omnitureData;
    public String originalUrl;
    public String url;
    public Map<String, Object> params = new HashMap<>();
    public AnalyticsTrackingData tracking;
    public RenderableAction fallback;
    public Map<String, Object> extraParams;
    public boolean shouldTrackInNavigation;
    public Map<String, Object> clientParams;
    public MLoginType loginType;
    public List<ActionConstraint> constraints;
    /** Impression keys of the tapped item (impressionId, position, ...); the server sends none, so it starts empty. */
    public Map<String, String> impressionParams = new HashMap<>();
    /** The id of the screen the action opens, set by the app (the server sends none). */
    public String screenId;
    /** Tag of the push that opened the action, set by the app (the server sends none). */
    public String tag;
    /** Tracking params of the push that opened the action, set by the app (the server sends none). */
    public models.TrackingParams trackingParams;

    public RenderableAction() {
    }

    /** An action that opens screenType at url. */
    public RenderableAction(String screenType, String url) {
        this.screenType = screenType;
        this.url = url;
    }

    public List<ActionConstraint> getConstraints() {
        return constraints;
    }

    public String getScreenType() {
        return screenType;
    }

    public void setScreenType(String screenType) {
        this.screenType = screenType;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getOmnitureData() {
        return omnitureData;
    }

    public String getOriginalUrl() {
        return originalUrl;
    }

    public String getUrl() {
        return url;
    }

    public Map<String, Object> getParams() {
        return params;
    }

    public void setParams(Map<String, Object> params) {
        this.params = params;
    }

    public AnalyticsTrackingData getTracking() {
        return tracking;
    }

    public RenderableAction getFallback() {
        return fallback;
    }

    public Map<String, Object> getExtraParams() {
        return extraParams;
    }

    public void setShouldTrackInNavigation(boolean shouldTrackInNavigation) {
        this.shouldTrackInNavigation = shouldTrackInNavigation;
    }

    public Map<String, Object> getClientParams() {
        return clientParams;
    }

    public void setClientParams(Map<String, Object> clientParams) {
        this.clientParams = clientParams;
    }

    public MLoginType getLoginType() {
        return loginType;
    }

    public void setLoginType(MLoginType loginType) {
        this.loginType = loginType;
    }

    /** A shallow copy: the maps and the tracking data are shared with this action. */
    @Override
    public RenderableAction clone() {
        try {
            return (RenderableAction) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
