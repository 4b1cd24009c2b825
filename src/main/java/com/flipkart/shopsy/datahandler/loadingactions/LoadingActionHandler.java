/*
 * Declares the single call through which a named loading action runs with its parameters and the
 * screen's listener.
 */
package com.flipkart.shopsy.datahandler.loadingactions;

import android.content.Context;

import com.flipkart.shopsy.newmultiwidget.MultiWidgetParentListener;

import java.util.Map;

/**
 * Entry point the registry hands out.
 */
public interface LoadingActionHandler {
  void execute(Context context, String actionName, Map<String, Object> params, MultiWidgetParentListener multiWidgetParentListener);
}
