/*
 * BaseEntity subclass carrying one WidgetResponse in response.
 */
package app.screen;

import app.response.WidgetResponse;

import app.model8.BaseEntity;

public class ScreenMessage extends BaseEntity {
    public WidgetResponse response;
}
