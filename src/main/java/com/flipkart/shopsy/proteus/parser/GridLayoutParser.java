/*
 * Places the children of an androidx GridLayout two per line and adds the orientation, rowCount
 * and columnCount attributes. addChildren takes each child's row and column from its index, puts a
 * weight on one axis, and then adds the child to the parent node. It reads the orientation the
 * view has at the moment the children are added.
 */
package com.flipkart.shopsy.proteus.parser;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.gridlayout.widget.GridLayout;

import com.flipkart.logging.AppLogger;
import com.flipkart.layoutengine.c.a_2;
import com.flipkart.layoutengine.c.d;
import com.flipkart.layoutengine.c.f;
import com.flipkart.layoutengine.d_2;
import com.flipkart.layoutengine.e.b_2;
import com.flipkart.layoutengine.processor.e;
import com.google.gson.JsonObject;

import java.util.List;

public class GridLayoutParser<V extends GridLayout> extends f<V> {

    public GridLayoutParser(d<V> viewFactory) {
        super(GridLayout.class, viewFactory);
    }

    @Override
    public void addChildren(final d_2 context, b_2 parent, List<b_2> childViews, JsonObject attributes) {
        GridLayout layout = (GridLayout) parent.getView();
        boolean horizontalLayout= (layout.getOrientation() == GridLayout.HORIZONTAL);

        // children are laid out two per row (horizontal) or two per column (vertical)
        int gridSize=2;
        for (int i = 0; i < childViews.size(); i++) {
            // With gridSize 2, child 3 gets row 1, col 1 and child 4 gets row 2, col 0. The same
            // formula is used in both orientations; only the spec that carries the weight changes.
            int row = i / gridSize;
            int col = i % gridSize;
            // A weight of 1/2 = 0.5 for each of the two cells, so they share any extra space
            // equally.
            float colSpace=1/ (float) gridSize;
            b_2 childNode = childViews.get(i);
            View view = childNode.getView();
            // The params are modified in place and then set back, so the view picks up the new
            // specs.
            GridLayout.LayoutParams layoutParams= (GridLayout.LayoutParams) view.getLayoutParams();
            if(horizontalLayout){
                layoutParams.columnSpec = GridLayout.spec(col, colSpace);
                layoutParams.rowSpec = GridLayout.spec(row);

            }else{
                layoutParams.columnSpec = GridLayout.spec(col);
                layoutParams.rowSpec = GridLayout.spec(row, colSpace);
            }
            view.setLayoutParams(layoutParams);

            // The child is added only after its params are set, so it enters the grid at its
            // computed cell.
            parent.addView(childNode);
        }
    }

    @Override
    protected void prepareHandlers(final Context context) {
        super.prepareHandlers(context);

        addHandler(new a_2.a_3("orientation"),new e<V>(){
            @Override
            public void handle(d_2 context,String attrName,String value,V view,b_2 viewNode,b_2 parentNode,JsonObject attributes,int dataChangeType) {
               // Only the exact string "horizontal" gives horizontal; anything else, including
               // null or "Horizontal", gives vertical.
               int orientation="horizontal".equals(value)?LinearLayout.HORIZONTAL:LinearLayout.VERTICAL;
                view.setOrientation(orientation);
            }

        });

        addHandler(new a_2.a_3("rowCount"),new e<V>(){
            @Override
            public void handle(d_2 context,String attrName,String value,V view,b_2 viewNode,b_2 parentNode,JsonObject attributes,int dataChangeType) {
                try{
                    // A non-integer is logged and the previous count kept. Integer.parseInt also
                    // throws NumberFormatException for null, so null is handled the same way.
                    view.setRowCount(Integer.parseInt(value));
                }catch(NumberFormatException ex){
                    AppLogger.printStackTrace(ex);
                }
            }
        });

        addHandler(new a_2.a_3("columnCount"),new e<V>(){
            @Override
            public void handle(d_2 context,String attrName,String value,V view,b_2 viewNode,b_2 parentNode,JsonObject attributes,int dataChangeType) {
                try{
                    view.setColumnCount(Integer.parseInt(value));
                }catch(NumberFormatException ex){
                    AppLogger.printStackTrace(ex);
                }
            }
        });

    }

}
