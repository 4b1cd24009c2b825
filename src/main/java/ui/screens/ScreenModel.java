/*
 * Base screen model with title, subtitle, image and action URLs, cta text, tag and an enabled
 * flag.
 */
package ui.screens;

import app.model4.BaseModel;

public class ScreenModel extends BaseModel {
  public String title;
  public String subtitle;
  public String imageUrl;
  public String actionUrl;
  public String ctaText;
  public String tag;
  public boolean enabled;
}
