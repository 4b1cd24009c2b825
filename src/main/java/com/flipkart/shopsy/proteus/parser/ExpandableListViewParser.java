/*
 * Builds an ExpandableListView whose rows come from a ProteusExpandableAdapter. setupView resolves
 * the node's dataSet, either given inline as a JSON array or as a string reference looked up in
 * the context data. It then hands the dataSet to the adapter along with the groupLayout and
 * itemLayout templates and the context's layout builder and styles.
 */
package com.flipkart.shopsy.proteus.parser;

import android.widget.ExpandableListView;

import com.flipkart.layoutengine.c.d;
import com.flipkart.layoutengine.c.f;
import com.flipkart.layoutengine.d_2;
import com.flipkart.layoutengine.e.b_2;
import com.flipkart.layoutengine.toolbox.e;
import com.flipkart.shopsy.wike.adapters.ProteusExpandableAdapter;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class ExpandableListViewParser<T extends ExpandableListView> extends f<T> {


    public ExpandableListViewParser(Class<? extends T> viewClass, d<T> viewFactory) {
        super(viewClass, viewFactory);
    }

    @Override
    public void setupView(d_2 context, b_2 viewNode, T view, JsonObject parentNode) {
        super.setupView(context, viewNode, view, parentNode);
        // Passing null removes the default expand/collapse indicator.
        view.setGroupIndicator(null);
        JsonArray dataSet =  null;
        JsonElement dataSetElement=parentNode.get("dataSet");
        if(dataSetElement!=null && dataSetElement.isJsonPrimitive()){
            // A string dataSet is a reference whose first character is dropped before lookup; the
            // rest is resolved against the context data.
            String dataSetVar= dataSetElement.getAsString().substring(1);
            e dataSetData= com.flipkart.layoutengine.toolbox.f.getElementFromData(dataSetVar,context.getData() , 0);
            // A failed lookup and a non-array result both fall back to an empty array, so every
            // branch gives the adapter a non-null dataSet.
            if(dataSetData.isSuccess()){
                dataSetElement=dataSetData.e;
                if(dataSetElement!=null && dataSetElement.isJsonArray()){
                    dataSet=dataSetElement.getAsJsonArray();
                }else{
                    dataSet=new JsonArray();
                }
            }else{
                dataSet=new JsonArray();
            }
        }else{
            if(dataSetElement!=null && dataSetElement.isJsonArray()){
                dataSet= dataSetElement.getAsJsonArray();
            }else{
                dataSet=new JsonArray();
            }
        }
        JsonObject headerTempate= parentNode.get("groupLayout").getAsJsonObject();
        JsonObject childTemplate= parentNode.get("itemLayout").getAsJsonObject();
        // The layout builder and styles come from the same context that is setting up this view.
        ProteusExpandableAdapter proteusExpandableAdapter=new ProteusExpandableAdapter(dataSet,
                context.getLayoutBuilder(),
                headerTempate,childTemplate,context.getStyles());

        view.setAdapter(proteusExpandableAdapter);
    }
}
