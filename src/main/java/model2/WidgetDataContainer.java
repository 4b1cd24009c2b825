/*
 * Serializable group of ProductCardData widgets with a title and an integer priority.
 */
package model2;

import com.flipkart.mapi.model.component.data.renderables.ProductCardData;

import java.io.Serializable;
import java.util.List;

public class WidgetDataContainer implements Serializable {

    public String title;

    public int priority;

    public List<ProductCardData> widgets;

}
