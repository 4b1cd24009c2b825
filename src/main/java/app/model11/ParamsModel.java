/*
 * Label data that adds a string-to-string attribute map and a message.
 */
package app.model11;

import app.label.LabelBase;

import java.util.Map;

public class ParamsModel extends LabelBase {

    public Map<String,String> attributes;

    public String message;
}
