/*
 * Gson TypeAdapterFactory that routes a fixed set of model classes to custom TypeAdapters and
 * returns null for every other type, so Gson falls back to its other factories and reflection.
 * Matching is by exact raw class, so subclasses of a listed class are not caught. Seven adapters
 * are created once per factory and cached in fields, five of them with the Reporter; the rest are
 * built new on each create call. Many types go through RuntimeTypeAdapter, which receives the
 * Gson, a delegate specific to that type and the base class.
 */
package com.flipkart.mapi.client.utils.customadapter;

import app.model8.BannerSection;
import app.model8.BaseSection;
import app.model8.LinkedSection;
import app.model8.TextSection;
import app.model8.Widget;
import app.model8.WidgetSection;
import app.model.order.Wrapper;
import app.cart.model.GenericResponse;
import app.data.model2.Page;
import app.data.model2.Section;
import app.item.ButtonItem;
import app.item.ContainerItem;
import app.item.DividerItem;
import app.item.ImageItem;
import app.item.Item;
import app.item.LinkItem;
import operands.NoopOperand;
import app.item.SpacerItem;
import app.item.TextItem;
import app.item.VideoItem;
import app.model.page2.BaseModel;
import app.model12.Node;
import app.model17.ValueModel;
import app.network.response.BaseResponse;
import app.product.model.ProductGenericValue;
import app.product.widget.EmptyPayload;
import app.dto.ValueHolder;
import app.response.ActionBinding;
import app.response.ActionBindingData;
import app.ui.AttributeValue;
import json.adapter.SkipValueTypeAdapter;
import com.flipkart.mapi.model.component.data.WidgetData;
import com.flipkart.mapi.model.component.data.renderables.DataHolder;
import com.flipkart.mapi.model.ValueWrapperAdapter;
import com.flipkart.mapi.model.DataWrapperAdapter;
import com.flipkart.mapi.model.models.ComponentValueAdapter;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

import actionmodel.ActionResponseContext;
import gamemodel.CuePoint;
import cyvalor.CyvaLorItem;
import reporting.Reporter;
import widget.WidgetResponseItem;

public class AdapterFactory implements TypeAdapterFactory {
    /**
     * Handed to the adapters that are built with a Reporter; this factory never calls it itself.
     */
    private final Reporter reporter;

    /**
     * These are lazily built caches, one per adapter. Each holds the Gson from the first create
     * call that needed it, so a factory registered with two Gson instances would share adapters
     * built on the first.
     */
    private PageWidgetAdapter objectAdapter;
    private SharedDataWrapperAdapter fallbackAdapter;
    private ContentBlockAdapter scopeAdapter;
    private ComponentTypeAdapter componentAdapter;
    private UltraScopeAdapter ultraScopeAdapter;
    private WidgetDataAdapter widgetDataAdapter;
    private ScopesAdapter reportingAdapter;

    /**
     * The factory keeps no Gson of its own; each adapter gets the Gson passed to create.
     */
    public AdapterFactory(Reporter reporter){
        this.reporter = reporter;
    }

    /**
     * Each getter below builds its adapter on first request and returns that same instance
     * afterwards, ignoring the gson argument on later calls.
     */
    private ContentBlockAdapter getScopeAdapter(Gson gson){
        if(this.scopeAdapter == null){
            this.scopeAdapter = new ContentBlockAdapter(gson);
        }
        return this.scopeAdapter;
    }

    private ScopesAdapter getReportingAdapter(Gson gson){
        if(this.reportingAdapter == null){
            this.reportingAdapter = new ScopesAdapter(gson, reporter);
        }
        return this.reportingAdapter;
    }

    private SharedDataWrapperAdapter getFallbackAdapter(Gson gson){
        if(fallbackAdapter == null){
            fallbackAdapter = new SharedDataWrapperAdapter(gson, reporter);
        }
        return fallbackAdapter;
    }

    private ComponentTypeAdapter getComponentAdapter(Gson gson){
        if(componentAdapter == null){
            componentAdapter = new ComponentTypeAdapter(gson);
        }
        return componentAdapter;
    }

    private <T> UltraScopeAdapter getUltraScopeAdapter(Gson gson){
        if(ultraScopeAdapter == null){
            ultraScopeAdapter = new UltraScopeAdapter(gson, reporter);
        }
        return ultraScopeAdapter;
    }

    private WidgetDataAdapter getWidgetDataAdapter(Gson gson){
        if(widgetDataAdapter == null){
            widgetDataAdapter = new WidgetDataAdapter(gson, reporter);
        }
        return widgetDataAdapter;
    }

    private PageWidgetAdapter getObjectAdapter(Gson gson){
        if(objectAdapter == null){
            objectAdapter = new PageWidgetAdapter(gson, reporter);
        }
        return objectAdapter;
    }

    /**
     * Gson calls this the first time it needs an adapter for a type and caches the result per Gson
     * instance, so a fresh adapter returned here is not rebuilt for every value.
     */
    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {

        // getRawType strips generics, so a parameterized form of a listed class still matches, but
        // the == tests reject subclasses.
        Class<? super T> rawType = typeToken.getRawType();
        if(rawType == WidgetData.class){
            // The casts are unchecked, and each branch ensures that the adapter's type equals T's
            // raw class.
            return (TypeAdapter<T>) getWidgetDataAdapter(gson);
        }else if(rawType == DataHolder.class){
            // Adapters in branches like this one take no Gson and are created new each time.
            return (TypeAdapter<T>) new ComponentValueAdapter();
        }else if(rawType == EmptyPayload.class){
            return (TypeAdapter<T>) new SkipValueTypeAdapter();
        }else if(rawType == LinkedSection.class){
            // The four section adapters here are built fresh per call, each with the Gson.
            return (TypeAdapter<T>) new TabWidgetSlotAdapter(gson);
        }else if(rawType == BannerSection.class){
            return (TypeAdapter<T>) new TabsSlotAdapter(gson);
        }else if(rawType == WidgetSection.class){
            return (TypeAdapter<T>) new SlotAdapter(gson);
        }else if(rawType == TextSection.class){
            return (TypeAdapter<T>) new LayoutNodeAdapter(gson);
        }else if(rawType == BaseSection.class){
            return (TypeAdapter<T>) new SlotDataAdapter(gson);
        }else if(rawType == Widget.class){
            return (TypeAdapter<T>) getObjectAdapter(gson);
        }else if(rawType == WidgetResponseItem.class){
            return (TypeAdapter<T>) getComponentAdapter(gson);
        }else if(rawType == GenericResponse.class){
            return (TypeAdapter<T>) getScopeAdapter(gson);
        }else if(rawType == Page.class){
            return (TypeAdapter<T>) getReportingAdapter(gson);
        }else if(rawType == Section.class){
            return (TypeAdapter<T>) getUltraScopeAdapter(gson);
        }else if(rawType == ActionBindingData.class){
            // ValueWrapperAdapter, and DataWrapperAdapter below, get neither Gson nor Reporter and
            // are new on each call.
            return (TypeAdapter<T>) new ValueWrapperAdapter();
        }else if(rawType == BaseResponse.class) {
            return (TypeAdapter<T>) new PageContextAdapter(gson);
        }else if(rawType == BaseModel.class){
            // The same three-argument pattern repeats below: the Gson, a delegate specific to the
            // base type, and the base class itself.
            return (TypeAdapter<T>) new RuntimeTypeAdapter<>(gson, new PageAdapter(gson), BaseModel.class);
        }else if(rawType == ValueHolder.class){
            return (TypeAdapter<T>) new RuntimeTypeAdapter<>(gson, new UserActionAdapter(gson), ValueHolder.class);
        }else if(rawType == ActionResponseContext.class){
            return (TypeAdapter<T>) new RuntimeTypeAdapter<>(gson, new ActionResponseAdapter(gson), ActionResponseContext.class);
        }else if(rawType == ActionBinding.class){
            return (TypeAdapter<T>) new DataWrapperAdapter();
        }else if(rawType == AttributeValue.class){
            // AttributeValue reuses the cached fallback adapter, which was given the Reporter.
            return (TypeAdapter<T>) getFallbackAdapter(gson);
        }else if(rawType == ValueModel.class){
            return (TypeAdapter<T>) new RuntimeTypeAdapter<>(gson, new ContentAdapter(gson), ValueModel.class);
        }else if(rawType == Wrapper.class){
            return (TypeAdapter<T>) new RuntimeTypeAdapter<>(gson, new MediaAdapter(gson), Wrapper.class);
        }else if(rawType == ProductGenericValue.class){
            return (TypeAdapter<T>) new RuntimeTypeAdapter<>(gson, new FormattedDataAdapter(gson), ProductGenericValue.class);
        }else if(rawType == Item.class){
            // OperandAdapter is the only RuntimeTypeAdapter delegate here built without the Gson.
            return (TypeAdapter<T>) new RuntimeTypeAdapter<>(gson, new OperandAdapter(), Item.class);
        }else if(rawType == ContainerItem.class){
            return (TypeAdapter<T>) new RuntimeTypeAdapter<>(gson, new OperationOperandAdapter(gson), ContainerItem.class);
        }else if(rawType == TextItem.class){
            // These item classes each get a direct adapter with no RuntimeTypeAdapter wrapper,
            // because the == test gives every exact class its own branch.
            return (TypeAdapter<T>) new OperandTypeAdapter2();
        }else if(rawType == ImageItem.class){
            return (TypeAdapter<T>) new KeystrokesOperandAdapter();
        }else if(rawType == NoopOperand.class){
            return (TypeAdapter<T>) new NoopOperandAdapter();
        }else if(rawType == LinkItem.class){
            return (TypeAdapter<T>) new OnloadOperandAdapter();
        }else if(rawType == ButtonItem.class){
            return (TypeAdapter<T>) new OperandWithDirectionAdapter(gson);
        }else if(rawType == DividerItem.class){
            return (TypeAdapter<T>) new OperandAdapter2();
        }else if(rawType == SpacerItem.class){
            return (TypeAdapter<T>) new OperandTypeAdapter();
        }else if(rawType == VideoItem.class){
            return (TypeAdapter<T>) new NewPageLoadOperandAdapter();
        }else if(rawType == CyvaLorItem.class) {
            return (TypeAdapter<T>) new RuntimeTypeAdapter<>(gson, new NotificationAdapter(gson), CyvaLorItem.class);
        }else if(rawType == CuePoint.class){
            return (TypeAdapter<T>) new RuntimeTypeAdapter<>(gson, new CuePointAdapter(gson), CuePoint.class);
        }else if(rawType == Node.class){
            return (TypeAdapter<T>) new RuntimeTypeAdapter<>(gson, new ReviewMediaAdapter(gson), Node.class);
        }else {
            return null;
        }
    }
}
