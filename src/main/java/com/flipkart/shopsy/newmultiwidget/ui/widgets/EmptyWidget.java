/*
 * Placeholder Widget that inflates an empty layout and does nothing else. Every callback and
 * binding method has an empty body. validateData returns false for any input, and getView and
 * getWidgetPageInfo return null. createView is the only method with an effect: it stores the
 * inflated view in the package-visible rootView field.
 */
package com.flipkart.shopsy.newmultiwidget.ui.widgets;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.model4.WidgetHeader;

import com.flipkart.shopsy.R;
import com.flipkart.shopsy.datagovernance.ContextManager;
import com.flipkart.shopsy.datagovernance.ImpressionInfo;
import com.flipkart.shopsy.datagovernance.utils.WidgetPageInfo;
import com.flipkart.shopsy.newmultiwidget.MultiWidgetCallback;
import com.flipkart.viewabilitytracker.ViewabilityEvent;

import app.cart.model.ProductPageData;

import app.database.WidgetDetails;

import wrapper.ValueWrapper;

import app.event.EntityMap;

import app.model8.BaseEntity;

public class EmptyWidget implements Widget {

  /**
   * Set only by createView and never read by any method in this class.
   */
  View rootView;

  @Override
  public View createView(ViewGroup parent) {
    LayoutInflater inflater = LayoutInflater.from(parent.getContext());
    rootView = inflater.inflate(R.layout.csa_widget_empty, parent, false);
    return rootView;
  }

  @Override
  public void bindData(WidgetDetails widget, WidgetPageInfo widgetPageInfo, WidgetHost eventListener) {
  }

  @Override
  public View getView() {
    // Returns null even after createView has filled rootView.
    return null;
  }

  @Override
  public void setContextManager(ContextManager contextManager, ImpressionInfo impressionInfo, String parentTag) {
  }

  @Override
  public void onViewRecycled() {

  }

  @Override
  public boolean validateData(BaseEntity marker, ValueWrapper<WidgetHeader> titleMarker, ProductPageData attributes) {
    // False for any marker, title or page data, with no checks on the inputs.
    return false;
  }

  @Override
  public void updatePageData(EntityMap updateData) {

  }

  @Override
  public void setWidgetInterfaceCallback(MultiWidgetCallback interfaceCallback) {

  }

  @Override
  public void viewStarted(View v) {

  }

  @Override
  public void viewEnded(View v) {

  }

  @Override
  public void viewAbilityStarted(View v) {

  }

  @Override
  public void viewAbilityEnded(View v, ViewabilityEvent info) {

  }

  @Override
  public WidgetPageInfo getWidgetPageInfo() {
    return null;
  }
}
