/*
 * Holds two layout descriptions, one named for the action bar and one for the home page.
 */
package com.flipkart.android.configmodel;

import layout.LayoutDetails;

public class HomePageConfig {

  public LayoutDetails actionBar;
  public LayoutDetails homePageV1;

}
