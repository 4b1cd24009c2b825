/*
 * Header model holding its text, icon and color as plain strings.
 */
package ui.screens;

import app.model4.BaseModel;

public class ScreenHeader extends BaseModel {
  public String text;
  public String icon;
  public String color;
}
