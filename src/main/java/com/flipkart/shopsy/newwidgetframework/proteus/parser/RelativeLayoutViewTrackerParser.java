/*
 * Registers a Proteus view type named RelativeLayoutViewTracker that takes its attribute handling
 * from the RelativeLayout type and adds none of its own. createView returns the nested class, a
 * RelativeLayoutViewTracker that also implements ProteusView, so Proteus can store its view
 * manager on the view and get the view back through getAsView.
 */
package com.flipkart.shopsy.newwidgetframework.proteus.parser;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.flipkart.android.proteus.ProteusContext;
import com.flipkart.android.proteus.ProteusView;
import com.flipkart.android.proteus.ViewTypeParser;
import com.flipkart.android.proteus.value.Layout;
import com.flipkart.android.proteus.value.ObjectValue;
import com.flipkart.viewabilitytracker.views.RelativeLayoutViewTracker;

public class RelativeLayoutViewTrackerParser extends ViewTypeParser<RelativeLayoutViewTracker> {

    /**
     * Left empty, so this type handles no attributes beyond those of its parent type.
     */
    @Override
    protected void addAttributeProcessors() {

    }

    @Override
    public ProteusView createView(ProteusContext viewContext, Layout layout, ObjectValue data, ViewGroup parent, int dataIndex) {
        // The layout, data, parent and index are not used, and each call returns a new view.
        return new RelativeLayoutProteusViewTracker(viewContext);
    }

    @Override
    public String getParentType() {
        return "RelativeLayout";
    }

    @Override
    public String getType() {
        return "RelativeLayoutViewTracker";
    }

    public static class RelativeLayoutProteusViewTracker extends RelativeLayoutViewTracker implements ProteusView {

        /**
         * Set by Proteus through setViewManager and null until then.
         */
        Manager viewManager;
        public RelativeLayoutProteusViewTracker(Context context) {
            super(context);
        }

        @Override
        public View getAsView() {
            return this;
        }

        @Override
        public Manager getViewManager() {
            return viewManager;
        }

        @Override
        public void setViewManager(Manager viewManager) {
            this.viewManager = viewManager;
        }
    }
}
