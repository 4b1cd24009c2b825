package serviceability;

import action.GroupBuyActionContext;

import com.flipkart.rome.datatypes.request.page.action.v1.actionContext.GroupBuyActionContextAdapter;
import com.flipkart.rome.stag.generated.Stag;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.Map;

/**
 * Builds the action contexts of the serviceability actions from the raw maps that callers pass.
 */
public final class ServiceabilityContexts {

    private ServiceabilityContexts() {
    }

    /**
     * Reads a raw map (keys as in the JSON of the action context) as a GroupBuyActionContext of
     * type "MP_SERVICEABILITY" unless the map names its own type. A null map gives null.
     */
    public static GroupBuyActionContext getMpServiceabilityActionContext(Map map) {
        if (map == null) {
            return null;
        }
        Gson gson = new GsonBuilder().registerTypeAdapterFactory(new Stag.Factory()).create();
        GroupBuyActionContext context = new GroupBuyActionContextAdapter(gson).fromJsonTree(gson.toJsonTree(map));
        if (context != null && context.type == null) {
            context.type = "MP_SERVICEABILITY";
        }
        return context;
    }
}
