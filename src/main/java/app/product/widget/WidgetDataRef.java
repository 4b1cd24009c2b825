/*
 * Holds one nullable Long data id; PageRequest takes a map of these keyed by string.
 */
package app.product.widget;

public class WidgetDataRef {
   public Long dataId;

   public WidgetDataRef() {
   }

   public Long getDataId() {
      return this.dataId;
   }

   public void setDataId(Long dataId) {
      this.dataId = dataId;
   }

   public WidgetDataRef(Long dataId) {
      this.dataId = dataId;
   }
}
