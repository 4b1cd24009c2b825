/*
 * Maps every row of a widget query into a list of WidgetDetails at construction, so callers can
 * read each widget by cursor position without parsing rows again. When a row's payload is a
 * FileModel, the widget data is loaded from WidgetDataFileStore and its data and type are copied
 * over the payload in place. A row whose widget id is BrowseHistory also updates the
 * recently-viewed title. After the loop the cursor is moved back to its first row, so that
 * getPosition lines up with list index 0.
 */
package com.flipkart.shopsy.newmultiwidget.data.provider;

import app.database.WidgetDetails;
import app.db.adapter.WidgetDataFileStore;
import app.event.ResponseDataEvent;
import app.files.FileModel;

import android.database.Cursor;
import android.database.MatrixCursor;

import com.flipkart.shopsy.utils.RecentlyViewUtils;

import database.WidgetRecordMappers;

import java.util.ArrayList;

/**
 * Cursor wrapper helps to parse the response from the query to build widget data.
 */
public class WidgetModelCursor extends BaseWidgetCursor {
    private ArrayList<WidgetDetails> widgetModels;

    public WidgetModelCursor(Cursor cursor) {
        // A null cursor is replaced by an empty MatrixCursor, but the model list then stays null,
        // so getModels and getWidget return null.
        super(cursor != null ? cursor : new MatrixCursor(new String[]{}, 0));
        if (cursor != null) {
            widgetModels = new ArrayList<>(cursor.getCount());
            if (cursor.moveToFirst()) {
                do {
                    WidgetDetails widgetModel = WidgetRecordMappers.Companion.map(cursor);
                    ResponseDataEvent data = widgetModel.getData_();
                    // If the file store returns null, the payload keeps its FileModel, and the
                    // widget is still added.
                    if (data != null && data.data instanceof FileModel) {
                        FileModel fileModelWidget = (FileModel) data.data;
                        ResponseDataEvent widgetData = WidgetDataFileStore.getWidgetData(fileModelWidget);
                        if (widgetData != null) {
                            data.data = widgetData.data;
                            data.type = widgetData.type;
                        }
                    }
                    widgetModels.add(widgetModel);

                    // The match ignores case, so "browsehistory" also updates the title.
                    if ("BrowseHistory".equalsIgnoreCase(widgetModel.getWidget_id())) {
                        RecentlyViewUtils.updateRecentlyViewTitle(widgetModel.getWidget_header(), widgetModel.getWidget_tracking());
                    }
                } while (cursor.moveToNext());
            }
            // Returns the cursor from past the last row to the first, so getWidget() starts with
            // index 0.
            cursor.moveToFirst();
        }
    }

    @Override
    public void close() {
        super.close();
        // Clearing the list makes later getWidget calls return null instead of stale models.
        widgetModels = null;
    }

    public ArrayList<WidgetDetails> getModels() {
        return widgetModels;
    }

    public WidgetDetails getWidget() {
        return getWidget(getPosition());
    }

    public WidgetDetails getWidget(int position) {
        // A position at or past the list size, or any call after close, returns null; callers must
        // pass a position of 0 or more, because ArrayList.get throws for a negative index.
        if (widgetModels == null || widgetModels.size() <= position) return null;
        return widgetModels.get(position);
    }
}
