/*
 * Typed event carrying a BaseEntity as data; the no-argument constructor leaves both the type and
 * the data null.
 */
package app.event;

import app.model8.BaseEntity;

public class ResponseDataEvent extends TypedEvent {
    public BaseEntity getData() {
        return data;
    }

    public BaseEntity data;

    public ResponseDataEvent(String type, BaseEntity data) {
        super(type);
        this.data = data;
    }

    public ResponseDataEvent(){
        super(null);
    }
}
