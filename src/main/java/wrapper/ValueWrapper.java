package wrapper;

import app.cart.model.NavigationData;
import app.channel.model.GlobalCtaConfig;
import com.flipkart.mapi.model.component.data.renderables.RenderableAction;

import java.io.Serializable;
import java.util.Map;

/**
 * A value of a widget with what goes with it on the page: the action of a tap on it (the page
 * response's action as navigationData), its
 * tracking keys and data, the kind of component it renders as (rcType) and extra metadata.
 */
public class ValueWrapper<T> implements Serializable {
    public T value;
    public RenderableAction action;
    public NavigationData navigationData;
    public Map<String, String> tracking;
    public Object trackingData;
    public String rcType;
    public GlobalCtaConfig metaData;
}
