/*
 * Gson consults this factory for each type it needs an adapter for. The factory matches the
 * requested raw class by identity against a fixed set of model classes and builds a new
 * hand-written adapter bound to the given Gson. Subclasses and interfaces of those classes do not
 * match. For any other type it returns null, which by Gson's factory contract lets Gson fall
 * through to its next factory.
 */
package com.flipkart.mapi.model.component.data.renderables.attach;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;

import com.google.gson.reflect.TypeToken;

import component.model.ComponentData;
import component.model.ComponentLayout;
import component.model.ParentComponentData;
import component.model.ProductDataComponent;
import component.model.ProductGridComponent;
import component.model.SelectableProductItem;

public final class StagFactory implements TypeAdapterFactory {

    @Override
    public final <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
        // The raw type drops generic arguments, so a request for any parameterisation of a matched
        // class gets the same adapter.
        Class<? super T> type = typeToken.getRawType();
        if(type == SelectableProductItem.class) {
            // These casts are unchecked but line up with the request, because each adapter is
            // built only when the raw type equals the class it handles.
            return (TypeAdapter<T>) new SelectableProductItemTypeAdapter(gson);
        } else if(type == ParentComponentData.class) {
            return (TypeAdapter<T>) new ParentComponentDataTypeAdapter(gson);
        } else if(type == ComponentLayout.class) {
            return (TypeAdapter<T>) new ComponentLayoutTypeAdapter(gson);
        } else if(type == ProductDataComponent.class) {
            return (TypeAdapter<T>) new ProductDataComponentTypeAdapter(gson);
        } else if(type == ComponentData.class) {
            return (TypeAdapter<T>) new ComponentDataTypeAdapter(gson);
        } else if (type == ProductGridComponent.class) {
            return (TypeAdapter<T>) new ProductGridComponentTypeAdapter(gson);
        } else if (type == Attachment.class) {
            return (TypeAdapter<T>) new AttachmentTypeAdapter(gson);
        }
        // These later checks read typeToken.getRawType() again, which gives the same value as type
        // above.
        if (app.model.widget2.ParentProductWidget.class == typeToken.getRawType()) {
            return (TypeAdapter<T>) new ProductItemAdapter(gson);
        }
        if (app.model.widget2.ProductDescriptionWidget.class == typeToken.getRawType()) {
            return (TypeAdapter<T>) new SelectorOptionAdapter(gson);
        }
        if (app.model.widget2.ComponentWrapper.class == typeToken.getRawType()) {
            return (TypeAdapter<T>) new ProductsMapAdapter(gson);
        }
        if (app.model.widget2.ProductGridWidget.class == typeToken.getRawType()) {
            return (TypeAdapter<T>) new BundleOfferAdapter(gson);
        }
        if (app.model.widget2.ProductListingWidget.class == typeToken.getRawType()) {
            return (TypeAdapter<T>) new ItemDataAdapter(gson);
        }
        if (com.flipkart.mapi.model.component.data.renderables.attach.AttachData.class == typeToken.getRawType()) {
            return (TypeAdapter<T>) new AttachDataAdapter(gson);
        }
        if (app.model.widget2.ProductDataWidget.class == typeToken.getRawType()) {
            return (TypeAdapter<T>) new ProductsAttachAdapter(gson);
        }
        // Returning null tells Gson this factory does not handle the type.
        return null;
    }
}
