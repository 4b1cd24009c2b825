/*
 * Lets Proteus layouts build AppCompat Toolbars under the type name Toolbar, with ViewGroup as the
 * parent type. createView returns a bare ProteusToolbar, and the processors registered in
 * addAttributeProcessors then map eight layout attributes onto Toolbar setters. The type parameter
 * V lets a subclass parser reuse these processors for Toolbar subclasses.
 */
package com.flipkart.shopsy.newwidgetframework.proteus.parser;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;

import com.flipkart.android.proteus.ProteusContext;
import com.flipkart.android.proteus.ProteusView;
import com.flipkart.android.proteus.ViewTypeParser;
import com.flipkart.android.proteus.processor.ColorResourceProcessor;
import com.flipkart.android.proteus.processor.DrawableResourceProcessor;
import com.flipkart.android.proteus.processor.StringAttributeProcessor;
import com.flipkart.android.proteus.value.Layout;
import com.flipkart.android.proteus.value.ObjectValue;

public class ToolbarParser<V extends Toolbar> extends ViewTypeParser<V> {

    /**
     * Toolbar that also implements ProteusView, so Proteus can store its view manager on the view
     * and get the view back through getAsView; the constructor taking a Context and an
     * AttributeSet is the form used for inflation from XML.
     */
    public static class ProteusToolbar extends Toolbar implements ProteusView {

        public ProteusToolbar(ProteusContext viewContext) {
            super(viewContext);
        }

        public ProteusToolbar(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        /**
         * Set by Proteus through setViewManager and null until then.
         */
        private Manager viewManager;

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

    @Override
    protected void addAttributeProcessors() {
        // The logo and navigationIcon attributes are resolved to a Drawable by the processor, and
        // that Drawable is passed unchanged to the matching Toolbar setter.
        addAttributeProcessor("logo", new DrawableResourceProcessor<V>() {
            @Override
            public void setDrawable(V view, Drawable drawable) {
                view.setLogo(drawable);
            }
        });
        // The string attributes logoDescription, navigationContentDescription, subTitle and title
        // each go straight to one Toolbar setter.
        addAttributeProcessor("logoDescription", new StringAttributeProcessor<V>() {
            @Override
            public void setString(V view, String string) {
                view.setLogoDescription(string);
            }
        });
        addAttributeProcessor("navigationIcon", new DrawableResourceProcessor<V>() {
            @Override
            public void setDrawable(V view, Drawable drawable) {
                view.setNavigationIcon(drawable);
            }
        });
        addAttributeProcessor("navigationContentDescription", new StringAttributeProcessor<V>() {
            @Override
            public void setString(V view, String string) {
                view.setNavigationContentDescription(string);
            }
        });
        // The attribute name is spelled subTitle with a capital T, while the Toolbar setter is
        // setSubtitle; layouts must use this exact spelling.
        addAttributeProcessor("subTitle", new StringAttributeProcessor<V>() {
            @Override
            public void setString(V view, String string) {
                view.setSubtitle(string);
            }
        });
        // A single color int goes to setSubtitleTextColor; the ColorStateList overload below has
        // an empty body, so a state-list value does not change the subtitle color.
        addAttributeProcessor("subTitleColor", new ColorResourceProcessor<V>() {
            @Override
            public void setColor(V view, int color) {
                view.setSubtitleTextColor(color);
            }

            @Override
            public void setColor(V view, ColorStateList colorStateList) {
            }
        });
        addAttributeProcessor("title", new StringAttributeProcessor<V>() {
            @Override
            public void setString(V view, String string) {
                view.setTitle(string);
            }
        });
        // titleColor follows the same rule as subTitleColor: a single color int goes to
        // setTitleTextColor, and the state-list overload has an empty body.
        addAttributeProcessor("titleColor", new ColorResourceProcessor<V>() {
            @Override
            public void setColor(V view, int color) {
                view.setTitleTextColor(color);
            }

            @Override
            public void setColor(V view, ColorStateList colorStateList) {

            }
        });


    }

    @Override
    public ProteusView createView(ProteusContext viewContext, Layout layout, ObjectValue data, ViewGroup parent, int dataIndex) {
        // The layout, data, parent and index are not used; the processors above apply the layout's
        // attributes to the returned toolbar.
        return new ProteusToolbar(viewContext);
    }

    @Override
    public String getParentType() {
        return "ViewGroup";
    }

    @Override
    public String getType() {
        return "Toolbar";
    }
}
