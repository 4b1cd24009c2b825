/*
 * Wraps a list of strings, null until assigned, in a BaseModel.
 */
package app.catalog;

import java.util.List;

import app.model4.BaseModel;

public class StringList extends BaseModel {
    public List<String> values;
}
