/*
 * Name-value pair model that also holds a user id and a user name.
 */
package app.section;

import app.model4.BaseModel;

public class NameValueItem extends BaseModel {
    public String name;
    public String value;

    public String userId;
    public String userName;
}
