/*
 * Supplies Redux middlewares with the current activity, its navigator and a screen provider; the
 * activity is set explicitly.
 */
package com.flipkart.shopsy.redux;

import android.app.Activity;

import androidx.appcompat.app.AppCompatActivity;

import com.flipkart.navigation.controller.NavigationControl;
import com.flipkart.shopsy.redux.navigation.AppScreenProvider;

public interface ReduxDependencyProvider {

    void setActivity(AppCompatActivity activity);

    NavigationControl getNavigator();

    Activity getActivity();

    AppScreenProvider getAppScreenProvider();
}
