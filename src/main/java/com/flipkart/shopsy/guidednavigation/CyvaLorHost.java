/*
 * Contract for a host that supplies a container view and a registration callback.
 */
package com.flipkart.shopsy.guidednavigation;

import android.view.View;

public interface CyvaLorHost
{
	View getGNContainer();
	void registerGNFragment();
}
