/*
 * ORMLite table caching a widget's raw response bytes together with the time the record was made.
 * The composite "pageId:widgetId" key makes each widget of each page a single row.
 */
package com.flipkart.shopsy.wike.database;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Calendar;
import java.util.Date;

@DatabaseTable(tableName = "widgetData")
public class WidgetPersistentData {



    /**
     * The empty constructor lets ORMLite create objects when it reads rows.
     */
    public WidgetPersistentData() {

    }

    public WidgetPersistentData(String pageId, String widgetId, byte[] widgetData) {
        this.widgetId = pageId + ":" + widgetId;
        this.widgetResponse = widgetData;
        // The creation time is set from the current time, and DATE_LONG stores it as epoch
        // milliseconds.
        this.creationTime = Calendar.getInstance().getTime();
    }
    //This is a combination of pageId and widgetId delimited by ":"

    @DatabaseField(columnName = "widgetId", id = true)
    private String widgetId;

    @DatabaseField(columnName = "widgetResponse", dataType = DataType.BYTE_ARRAY)
    private byte[] widgetResponse;

    @DatabaseField(columnName = "creationTime", dataType = DataType.DATE_LONG)
    private Date creationTime;

    public Date getCreationTime() {
        return creationTime;
    }

    public String getWidgetId() {
        if(widgetId==null)
            return null;
        // Returns the second part after splitting on ":", so the key "home:banner" gives "banner".
        return widgetId.split(":")[1];
    }

    public byte[] getWidgetResponse(){
        return widgetResponse;
    }

    public void setCreationTime(Date creationTime) {
        this.creationTime = creationTime;
    }
}
