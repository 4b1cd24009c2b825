/*
 * A Gson-mappable event with an id, a type, a timestamp read from the JSON key "ts", and a list of
 * WidgetItem entries, each field reachable through a getter and setter.
 */
package analytics.event;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class EventItem {
    public String id;
    @SerializedName("ts")
    public long timeStamp;
    public String type;
    public ArrayList<WidgetItem> items = new ArrayList<>();

    public String getId() {
        return id;
    }
    public ArrayList<WidgetItem> getItems(){
        // A null list, from setItems(null) or an explicit JSON null, is replaced and stored, so
        // callers can add items without a null check.
        if (items == null) {
            items = new ArrayList<>();
        }
        return items;
    }
    public long getTimeStamp() {
        return timeStamp;
    }
    public String getType() {
        return type;
    }
    public void setId(String id) {
        this.id = id;
    }
    public void setItems(ArrayList<WidgetItem> items) {
        this.items = items;
    }
    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }
    public void setType(String type) {
        this.type = type;
    }

}
