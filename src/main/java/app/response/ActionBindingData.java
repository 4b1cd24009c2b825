/*
 * BaseEntity subtype carrying an untyped Gson JSON element as its action model.
 */
package app.response;

import app.model8.BaseEntity;

public class ActionBindingData extends BaseEntity {

    public com.google.gson.JsonElement actionModel;

}
