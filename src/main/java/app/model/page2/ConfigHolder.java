/*
 * Page model pairing an AttributeSet2 configuration with a type string.
 */
package app.model.page2;

import app.model.AttributeSet2;

public class ConfigHolder extends BaseModel{

    public AttributeSet2 config;

    public String type;
}
