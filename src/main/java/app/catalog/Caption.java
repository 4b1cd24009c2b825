/*
 * Holds a text string and a secondary subtext string, both null until set.
 */
package app.catalog;

import app.model4.BaseModel;

public class Caption extends BaseModel {
    public String text;

    public String subtext;
}
