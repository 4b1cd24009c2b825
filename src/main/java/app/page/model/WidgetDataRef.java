/*
 * Holds one widget's data id as a nullable Long, used as a value in PageRequest's widget map.
 */
package app.page.model;

public class WidgetDataRef {

    public WidgetDataRef() {
    }

    public Long dataId;

    public Long getDataId() {
        return dataId;
    }

    public void setDataId(Long dataId) {
        this.dataId = dataId;
    }

    public WidgetDataRef(Long dataId) {
        this.dataId = dataId;
    }
}
