package app.screen;

import app.widget.WidgetResponse;

import entity.RecordMarker;

/**
 * Carries one WidgetResponse, which stays null until assigned.
 */
public class ScreenMessage extends RecordMarker {
    public WidgetResponse response;
}
