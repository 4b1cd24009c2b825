/*
 * SharedData subtype carrying an untyped Gson JSON element as its action model.
 */
package app.response;

import app.ui.SharedData;

public class ActionBinding extends SharedData {

    public com.google.gson.JsonElement actionModel;
}
