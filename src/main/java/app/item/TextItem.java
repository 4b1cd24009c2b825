/*
 * Extends BaseModel with four strings and a nullable Integer maxLength.
 */
package app.item;

import app.model4.BaseModel;

public class TextItem extends BaseModel {
    public Integer maxLength;
    public String placeholder;
    public String content;
    public String operandType, text;
}
