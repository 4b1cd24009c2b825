package app.policy;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import model.base.BaseModel;

/**
 * Groups a policy document with related items and extra data.
 */
public class PolicyBundle implements Serializable {

    /**
     * Serializing the bundle requires every list element and every extras value to be Serializable
     * at runtime.
     */
    public List<BaseModel> items;

    // The primary policy document
    public PolicyDocument document;

    // Additional metadata
    public Map<String, Object> extras;
}
