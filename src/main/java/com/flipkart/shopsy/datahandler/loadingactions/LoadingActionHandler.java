package com.flipkart.shopsy.datahandler.loadingactions;

import android.content.Context;

import com.flipkart.shopsy.newmultiwidget.MultiWidgetParentListener;

import java.util.Map;

/**
 * Entry point the registry hands out. str is the action name and map holds the extra parameters.
 */
public interface LoadingActionHandler {
  void execute(Context context, String str, Map<String, Object> map, MultiWidgetParentListener multiWidgetParentListener);
}
