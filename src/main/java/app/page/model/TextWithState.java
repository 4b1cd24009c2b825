/*
 * BaseModel holding a text and a state string, both public and exposed through getters and
 * setters.
 */
package app.page.model;

import app.model4.BaseModel;

public class TextWithState extends BaseModel {
  public String text;
  public String state;

  public String getState() {
    return state;
  }

  public String getText() {
    return text;
  }

  public void setState(String state) {
    this.state = state;
  }

  public void setText(String text) {
    this.text = text;
  }
}
