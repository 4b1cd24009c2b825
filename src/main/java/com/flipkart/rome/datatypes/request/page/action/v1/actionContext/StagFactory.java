/*
 * Lets Gson pick one of four action context adapters by comparing the requested raw type with
 * exact classes. A match returns a new adapter, and any other type returns null so that Gson falls
 * through to other factories.
 */
package com.flipkart.rome.datatypes.request.page.action.v1.actionContext;

import action.ActionContext;
import action.CyoToggleRequest;
import action.GroupBuyActionContext;
import action.RequestActionContext;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

public final class StagFactory implements TypeAdapterFactory {
    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
        Class<? super T> rawType = typeToken.getRawType();
        // The comparison is by identity, so a subclass of these classes gets no adapter from here.
        if (rawType==CyoToggleRequest.class){
            // The unchecked cast holds because rawType equals the class this adapter handles.
            return (TypeAdapter<T>) new ToggleActionContextAdapter(gson);
        } else if (rawType==GroupBuyActionContext.class){
            return (TypeAdapter<T>) new GroupBuyActionContextAdapter(gson);
        }
        else if (rawType==ActionContext.class){
            return (TypeAdapter<T>) new ActionContextAdapter(gson);
        }else if (rawType==RequestActionContext.class){
            return (TypeAdapter<T>) new RequestActionContextAdapter(gson);
        }
        return null;
    }
}
